/*
 * Binds one row of the floating_widget_rview_item layout: a LinearLayout root holding an image and
 * a text view. inflate creates the row and passes its root to bind. bind finds both children by ID
 * or throws, naming whichever one is missing first.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class FloatingWidgetRviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView text;

  private FloatingWidgetRviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWidgetRviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root receives no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWidgetRviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the list as parent with attachToParent false supplies its layout
    // parameters while leaving the row detached, since adding it to the list is left to the
    // caller.
    View root = inflater.inflate(R.layout.floating_widget_rview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWidgetRviewItemBinding bind(@NonNull View rootView) {
    int id;
    // image_view is searched before text, so a row lacking both reports image_view.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FloatingWidgetRviewItemBinding((LinearLayout) rootView, imageView, text);
    }
    // Names the ID that was not found; only the two IDs above can appear here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
