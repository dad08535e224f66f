/*
 * Binds the memo_item layout: a LinearLayout root holding a clip image, a content wrapper, a text
 * field, an image view, and image buttons for image input and deletion. inflate builds the item
 * and passes its root to bind. bind resolves the six child views in a fixed order and throws,
 * naming the first missing ID. rootLayout is not looked up; it is the root itself, so it and
 * getRoot return the same object.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class MemoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clip;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton imageInput;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText textInput;

  private MemoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView clip,
      @NonNull LinearLayout contentWrapper, @NonNull ImageButton deleteButton,
      @NonNull ImageButton imageInput, @NonNull ImageView imageView,
      @NonNull LinearLayout rootLayout, @NonNull EditText textInput) {
    this.rootView = rootView;
    this.clip = clip;
    this.contentWrapper = contentWrapper;
    this.deleteButton = deleteButton;
    this.imageInput = imageInput;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the memo root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the memo root itself for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.memo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves the failed ID for the
    // error message. The lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.clip;
      ImageView clip = ViewBindings.findChildViewById(rootView, id);
      if (clip == null) {
        break missingId;
      }

      id = R.id.content_wrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_input;
      ImageButton imageInput = ViewBindings.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root without a lookup. id is left unchanged, so a wrong root type throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.text_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is passed both as rootView and as
      // rootLayout.
      return new MemoItemBinding((LinearLayout) rootView, clip, contentWrapper, deleteButton,
          imageInput, imageView, rootLayout, textInput);
    }
    // For example, a layout without the text field produces a message ending in ":id/text_input".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
