/*
 * Gives typed access to the views of the activity_setting layout: two check boxes, the row that
 * holds each one, and a close image. Both inflate methods build the view tree and hand its root to
 * bind. bind looks up each required child by ID and creates an instance only when all five are
 * found; otherwise it throws an exception that names the first missing view. Callers then use the
 * final fields for the children and getRoot for the root.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox autoPasteToggle;

  @NonNull
  public final LinearLayout autoPasteToggleContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CheckBox notiToggle;

  @NonNull
  public final LinearLayout notiToggleContainer;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull CheckBox autoPasteToggle,
      @NonNull LinearLayout autoPasteToggleContainer, @NonNull ImageView closeButton,
      @NonNull CheckBox notiToggle, @NonNull LinearLayout notiToggleContainer) {
    this.rootView = rootView;
    this.autoPasteToggle = autoPasteToggle;
    this.autoPasteToggleContainer = autoPasteToggleContainer;
    this.closeButton = closeButton;
    this.notiToggle = notiToggle;
    this.notiToggleContainer = notiToggleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent supplies layout parameters for the root, and the root
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // parent, while parent still supplies layout parameters. Attaching is done by hand below, so
    // bind always receives the layout root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id holding the view that
    // was not found. Because lookups run in this fixed order, only the first of several missing
    // views is reported.
    missingId: {
      id = R.id.autoPasteToggle;
      CheckBox autoPasteToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoPasteToggle == null) {
        break missingId;
      }

      id = R.id.autoPasteToggleContainer;
      LinearLayout autoPasteToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoPasteToggleContainer == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.notiToggle;
      CheckBox notiToggle = ViewBindings.findChildViewById(rootView, id);
      if (notiToggle == null) {
        break missingId;
      }

      id = R.id.notiToggleContainer;
      LinearLayout notiToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (notiToggleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivitySettingBinding((LinearLayout) rootView, autoPasteToggle,
          autoPasteToggleContainer, closeButton, notiToggle, notiToggleContainer);
    }
    // Converts the failed ID into its full resource name, in the form package:id/entry. For
    // example, a missing close image gives a message ending in ":id/close_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
