/*
 * Binds the group_rview_item layout, a LinearLayout holding a title field, a nested RecyclerView
 * and add, delete and save image buttons. The inflate methods lead into bind. bind resolves the
 * five child views by ID and throws on the first missing one. cardView is not a child: bind
 * assigns it the root itself, so it and getRoot refer to one object.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class GroupRviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addButton;

  /**
   * Always the same object as rootView, because bind fills both from the root view. Changing one
   * changes the other.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RecyclerView memoRview;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final EditText title;

  private GroupRviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addButton,
      @NonNull LinearLayout cardView, @NonNull ImageButton deleteButton,
      @NonNull RecyclerView memoRview, @NonNull ImageButton saveButton, @NonNull EditText title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cardView = cardView;
    this.deleteButton = deleteButton;
    this.memoRview = memoRview;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupRviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless overload: the root is neither attached nor given layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupRviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is suppressed here so the returned view is the item root. It is added to parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.group_rview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupRviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID that failed, and the code after the block uses it in the
    // message.
    missingId: {
      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as the card. id is not updated, so a
      // ClassCastException from this cast carries no resource name.
      LinearLayout cardView = (LinearLayout) rootView;

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.memo_rview;
      // Nested list inside each group item. The lookup casts to the androidx RecyclerView type, so
      // a view of another class under this ID throws.
      RecyclerView memoRview = ViewBindings.findChildViewById(rootView, id);
      if (memoRview == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups return views. The root is passed twice, as rootView and
      // as cardView.
      return new GroupRviewItemBinding((LinearLayout) rootView, addButton, cardView, deleteButton,
          memoRview, saveButton, title);
    }
    // For example, a layout without a save button produces a message ending in ":id/save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
