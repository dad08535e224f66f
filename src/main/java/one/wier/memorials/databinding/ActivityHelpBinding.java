/*
 * Gives typed access to the views of the help screen layout. inflate builds the view tree and
 * passes it to bind, which looks up each required child by id and either returns a binding holding
 * all six views plus the root, or throws naming the first id that has no view. Callers use getRoot
 * as the content view and reach the pager, dots image, skip text and button row through the public
 * fields.
 */
package one.wier.memorials.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import one.wier.memorials.R;

/**
 * Typed references for activity_help: the slide pager, its page dots, skip, and the replay and OK
 * buttons of the last page.
 */
public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonHelpOk;

  @NonNull
  public final Button buttonHelpReplay;

  @NonNull
  public final ImageView imageDots;

  @NonNull
  public final LinearLayout layoutButtonHelp;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView skipHelp;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonHelpOk,
      @NonNull Button buttonHelpReplay, @NonNull ImageView imageDots,
      @NonNull LinearLayout layoutButtonHelp, @NonNull ViewPager pager,
      @NonNull TextView skipHelp) {
    this.rootView = rootView;
    this.buttonHelpOk = buttonHelpOk;
    this.buttonHelpReplay = buttonHelpReplay;
    this.imageDots = imageDots;
    this.layoutButtonHelp = layoutButtonHelp;
    this.pager = pager;
    this.skipHelp = skipHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand below, so when attachToParent
    // is true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and control leaves the block, id still
    // names the view that could not be found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, so reaching the
    // constructor call means all six views were found.
    missingId: {
      id = R.id.button_help_ok;
      Button buttonHelpOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpOk == null) {
        break missingId;
      }

      id = R.id.button_help_replay;
      Button buttonHelpReplay = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpReplay == null) {
        break missingId;
      }

      id = R.id.image_dots;
      ImageView imageDots = ViewBindings.findChildViewById(rootView, id);
      if (imageDots == null) {
        break missingId;
      }

      id = R.id.layout_button_help;
      LinearLayout layoutButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonHelp == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.skip_help;
      TextView skipHelp = ViewBindings.findChildViewById(rootView, id);
      if (skipHelp == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-id message.
      return new ActivityHelpBinding((RelativeLayout) rootView, buttonHelpOk, buttonHelpReplay,
          imageDots, layoutButtonHelp, pager, skipHelp);
    }
    // Turns the numeric id into its resource name, such as one.wier.memorials:id/skip_help, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
