/*
 * Wires the popup's two buttons to methods of the bound PopupAutoPaste. Setting the variable or
 * calling invalidateAll marks dirty bits and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and sets both click listeners from the current variable.
 */
package one.wier.memorials.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import one.wier.memorials.BR;
import one.wier.memorials.PopupAutoPaste;

/**
 * Binds popup_auto_paste: its root is tagged "layout-hdpi/popup_auto_paste_0", and the two buttons
 * "binding_1" (settings) and "binding_2" (close), whose clicks go to the PopupAutoPaste variable.
 */
public class PopupAutoPasteBindingImpl extends PopupAutoPasteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag: 0x1L PopupAutoPaste, 0x2L null (invalidateAll)
  private long mDirtyFlags = 0xffffffffffffffffL;

  public PopupAutoPasteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped. Index 0 is the root layout, 1 is the settings button and 2 is the
    // close button, matching the binding_N tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PopupAutoPasteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent constructor takes the close button first, so bindings[2] is passed ahead of
    // bindings[1].
    super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.popupCloseButton.setTag(null);
    this.popupSettingButton.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting value with 0x2, so the first executeBindings runs the
    // listener block even if no variable was ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.PopupAutoPaste == variableId) {
      setPopupAutoPaste((PopupAutoPaste) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setPopupAutoPaste(@Nullable PopupAutoPaste PopupAutoPaste) {
    this.mPopupAutoPaste = PopupAutoPaste;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.PopupAutoPaste);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count passed up is 0, so this never
    // asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and zeroed inside the lock, so a set made while binding runs marks a
      // new rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PopupAutoPaste popupAutoPaste = mPopupAutoPaste;
    View.OnClickListener settingListener = null;
    View.OnClickListener closeListener = null;

    // Either bit, 0x1 for a set variable or 0x2 for invalidateAll, enters this block. With a null
    // variable both listeners are set to null, which removes any listeners set earlier.
    if ((dirtyFlags & 0x3L) != 0) {
      if (popupAutoPaste != null) {
        settingListener = popupAutoPaste::onClickSetting;
        closeListener = popupAutoPaste::onClickClose;
      }
      this.popupSettingButton.setOnClickListener(settingListener);
      this.popupCloseButton.setOnClickListener(closeListener);
    }
  }
}
