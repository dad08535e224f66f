/*
 * Wraps the help_slide2 layout, whose root is a LinearLayout with no child views exposed. The
 * inflate methods lead into bind, which does nothing beyond a null check and a cast of the root.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import one.wier.memorials.R;

public final class HelpSlide2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpSlide2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSlide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root stays detached and takes no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSlide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the slide root itself is returned. Attachment happens
    // below only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.help_slide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSlide2Binding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation of the input, and it names the
    // parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the slide's root is not a LinearLayout.
    return new HelpSlide2Binding((LinearLayout) rootView);
  }
}
