/*
 * Holds typed references to the views of the activity_subscription layout: cancel and purchase
 * buttons, a close image, and three labelled rows for the renewal date, subscription date and
 * subscription title. The inflate overloads create the tree and always finish in bind. bind
 * resolves all nine children by ID in a fixed order and either returns a fully populated instance
 * or throws, naming the first ID it could not find. Nothing is looked up again after construction,
 * because every field is final.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import one.wier.memorials.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final LinearLayout renewContainer;

  @NonNull
  public final TextView renewDate;

  @NonNull
  public final TextView subscribeDate;

  @NonNull
  public final LinearLayout subscribeDateContainer;

  @NonNull
  public final TextView subscribeTitle;

  @NonNull
  public final LinearLayout subscribeTitleContainer;

  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageView closeButton, @NonNull Button purchaseButton,
      @NonNull LinearLayout renewContainer, @NonNull TextView renewDate,
      @NonNull TextView subscribeDate, @NonNull LinearLayout subscribeDateContainer,
      @NonNull TextView subscribeTitle, @NonNull LinearLayout subscribeTitleContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.purchaseButton = purchaseButton;
    this.renewContainer = renewContainer;
    this.renewDate = renewDate;
    this.subscribeDate = subscribeDate;
    this.subscribeDateContainer = subscribeDateContainer;
    this.subscribeTitle = subscribeTitle;
    this.subscribeTitleContainer = subscribeTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent-derived layout
    // parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. addView then
    // attaches that root only on request; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any failed lookup breaks out of it with id still set to the ID just
    // searched. Only a run with all nine views present reaches the return.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.renew_container;
      LinearLayout renewContainer = ViewBindings.findChildViewById(rootView, id);
      if (renewContainer == null) {
        break missingId;
      }

      id = R.id.renew_date;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but a different class would throw ClassCastException here rather than
      // yielding null.
      TextView renewDate = ViewBindings.findChildViewById(rootView, id);
      if (renewDate == null) {
        break missingId;
      }

      id = R.id.subscribe_date;
      TextView subscribeDate = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDate == null) {
        break missingId;
      }

      id = R.id.subscribe_date_container;
      LinearLayout subscribeDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeDateContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_title;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      id = R.id.subscribe_title_container;
      LinearLayout subscribeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitleContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up. Any root type other than LinearLayout fails at
      // this point, after all children were found.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, cancelButton, closeButton,
          purchaseButton, renewContainer, renewDate, subscribeDate, subscribeDateContainer,
          subscribeTitle, subscribeTitleContainer);
    }
    // Looks up the readable resource name of the failed ID so the NullPointerException message
    // says which view the layout lacks, for example one ending in ":id/renew_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
