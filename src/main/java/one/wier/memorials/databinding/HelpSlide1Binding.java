/*
 * Wraps the help_slide1 layout, whose root is a LinearLayout with no child views exposed. Both
 * inflate overloads build the tree and call bind. bind only checks for null and casts the root.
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

public final class HelpSlide1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpSlide1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSlide1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the slide root is inflated detached, with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSlide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the slide root is returned. It is then added to parent only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.help_slide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSlide1Binding bind(@NonNull View rootView) {
    // Rejects a null view with the message "rootView", because there are no child lookups to catch
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws ClassCastException here.
    return new HelpSlide1Binding((LinearLayout) rootView);
  }
}
