/*
 * Builds the concrete binding for the error tips dialog. Three view ids map to slots 1–3, and
 * mapBindings puts the root in slot 0 of a four-slot array. Unlike bindings with a separate root
 * field, the root here is stored only as the parent's blurView. No variables are bound, so the
 * rebind cycle only sets and clears one dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogErroTipsBindingImpl extends DialogErroTipsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // views
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are the indices into the array mapBindings returns. For example, R.id.tvTips at
    // 2 becomes the tvTips argument.
    sViewsWithIds.put(R.id.llErro, 1);
    sViewsWithIds.put(R.id.tvTips, 2);
    sViewsWithIds.put(R.id.tvChange, 3);
  }

  public DialogErroTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: three mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogErroTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 holds the root, so the root must be a BlurView or this cast throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root's tag through blurView, since no separate root field exists, before
    // setRootTag records this binding.
    this.blurView.setTag(null);
    setRootTag(root);
    // Sets mDirtyFlags to 0x1 and requests a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock so pending state reads consistently across threads.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting to 0 is the entire pass, after which hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
