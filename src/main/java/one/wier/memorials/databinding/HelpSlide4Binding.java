/*
 * Wraps the help_slide4 layout, whose root is a LinearLayout with no child views exposed.
 * Inflating always passes through bind, which checks the root for null and casts it to
 * LinearLayout before storing it.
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

public final class HelpSlide4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpSlide4Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSlide4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the root is inflated detached and has no layout parameters derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSlide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the slide root is returned. It is attached afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.help_slide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSlide4Binding bind(@NonNull View rootView) {
    // This null check is the only guard on the input, since the layout exposes no child views to
    // look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root fails here with ClassCastException.
    return new HelpSlide4Binding((LinearLayout) rootView);
  }
}
