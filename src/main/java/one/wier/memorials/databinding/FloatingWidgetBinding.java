/*
 * Binds the floating_widget layout, whose FrameLayout root holds two states. One is a collapsed
 * container with an icon and close image. The other is an expanded container with a group title, a
 * RecyclerView and close, launch, left and right image buttons. Inflating always goes through
 * bind, which resolves all eleven children in a fixed order before building the object. A single
 * missing ID aborts the whole bind with an exception naming that ID. The fields are final, so the
 * same view objects are used for as long as the binding lives.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class FloatingWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView collapseClose;

  @NonNull
  public final RelativeLayout collapseContainer;

  @NonNull
  public final ImageView collapseIcon;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final LinearLayout groupTitleWrapper;

  @NonNull
  public final ImageButton launch;

  @NonNull
  public final ImageButton left;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton right;

  private FloatingWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close,
      @NonNull ImageView collapseClose, @NonNull RelativeLayout collapseContainer,
      @NonNull ImageView collapseIcon, @NonNull LinearLayout expandContainer,
      @NonNull TextView groupTitle, @NonNull LinearLayout groupTitleWrapper,
      @NonNull ImageButton launch, @NonNull ImageButton left, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton right) {
    this.rootView = rootView;
    this.close = close;
    this.collapseClose = collapseClose;
    this.collapseContainer = collapseContainer;
    this.collapseIcon = collapseIcon;
    this.expandContainer = expandContainer;
    this.groupTitle = groupTitle;
    this.groupTitleWrapper = groupTitleWrapper;
    this.launch = launch;
    this.left = left;
    this.recyclerView = recyclerView;
    this.right = right;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The return value is therefore always the widget root,
    // which bind needs, and addView attaches it only when asked. A null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which ID is reported when several are absent. For
    // example, if both left and right were missing, the message would name left, because its
    // lookup runs first.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.collapse_close;
      ImageView collapseClose = ViewBindings.findChildViewById(rootView, id);
      if (collapseClose == null) {
        break missingId;
      }

      id = R.id.collapse_container;
      RelativeLayout collapseContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapseContainer == null) {
        break missingId;
      }

      id = R.id.collapse_icon;
      ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapseIcon == null) {
        break missingId;
      }

      id = R.id.expand_container;
      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.group_title;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.group_title_wrapper;
      LinearLayout groupTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (groupTitleWrapper == null) {
        break missingId;
      }

      id = R.id.launch;
      ImageButton launch = ViewBindings.findChildViewById(rootView, id);
      if (launch == null) {
        break missingId;
      }

      id = R.id.left;
      ImageButton left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is cast to RecyclerView on assignment. A view with this ID but a different
      // class throws ClassCastException instead of breaking to the error path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right;
      ImageButton right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast to FrameLayout is the last
      // check that can fail.
      return new FloatingWidgetBinding((FrameLayout) rootView, close, collapseClose,
          collapseContainer, collapseIcon, expandContainer, groupTitle, groupTitleWrapper, launch,
          left, recyclerView, right);
    }
    // id still holds the ID whose lookup returned null. getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
