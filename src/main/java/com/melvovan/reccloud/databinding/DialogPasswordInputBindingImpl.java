/*
 * Concrete binding for dialog_password_input. It maps five view ids to array slots, passes the
 * views to the base class in its parameter order and keeps the FrameLayout root as mboundView0.
 * With no stored variables and no observed fields, the bind cycle only sets mDirtyFlags to 1 in
 * invalidateAll and back to 0 in executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogPasswordInputBindingImpl extends DialogPasswordInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 until the constructor's invalidateAll sets 1. Nonzero means a bind pass is pending, and
   * access is under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so ids start at 1. The divider takes slot 4 and the right button slot 5,
    // which is why the constructor passes bindings[5] before bindings[4].
    sViewsWithIds.put(R.id.et_password_input, 1);
    sViewsWithIds.put(R.id.ll_tip_dialog_button, 2);
    sViewsWithIds.put(R.id.tv_btn_left_tip_dialog, 3);
    sViewsWithIds.put(R.id.v_tip_dialog_button_divider, 4);
    sViewsWithIds.put(R.id.tv_btn_right_tip_dialog, 5);
  }

  public DialogPasswordInputBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus the five mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogPasswordInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[4]
        );
    // The root FrameLayout has no public field and is kept here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view after its tag is cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable field is registered.
    return false;
  }

  @Override
  public void executeBindings() {
    // Sets no view. It only clears the flag, so hasPendingBindings then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
