/*
 * Declares the binding for the auto-paste popup: its two buttons as final fields, plus the
 * PopupAutoPaste variable, which a subclass stores through setPopupAutoPaste and wires to those
 * buttons.
 */
package one.wier.memorials.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import one.wier.memorials.PopupAutoPaste;

/**
 * Data binding for popup_auto_paste, with one variable, PopupAutoPaste, whose handlers its two
 * buttons call.
 */
public abstract class PopupAutoPasteBinding extends ViewDataBinding {
  @NonNull
  public final Button popupCloseButton;

  @NonNull
  public final Button popupSettingButton;

  /**
   * Null until a variable is set; getPopupAutoPaste returns it exactly as stored.
   */
  @Bindable
  protected PopupAutoPaste mPopupAutoPaste;

  protected PopupAutoPasteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button popupCloseButton, Button popupSettingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popupCloseButton = popupCloseButton;
    this.popupSettingButton = popupSettingButton;
  }

  public abstract void setPopupAutoPaste(@Nullable PopupAutoPaste PopupAutoPaste);

  @Nullable
  public PopupAutoPaste getPopupAutoPaste() {
    return mPopupAutoPaste;
  }
}
