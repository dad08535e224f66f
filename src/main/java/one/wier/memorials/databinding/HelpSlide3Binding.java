/*
 * Wraps the help_slide3 layout, whose root is a LinearLayout with no child views exposed. Both
 * inflate paths end in bind. bind validates only that the root is non-null and is a LinearLayout.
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

public final class HelpSlide3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpSlide3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSlide3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSlide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced off so the returned view is the slide root. addView then attaches it only
    // on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.help_slide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSlide3Binding bind(@NonNull View rootView) {
    // Because no child is looked up, a null root is caught here rather than by a failed lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast to LinearLayout fails with ClassCastException for any other root type.
    return new HelpSlide3Binding((LinearLayout) rootView);
  }
}
