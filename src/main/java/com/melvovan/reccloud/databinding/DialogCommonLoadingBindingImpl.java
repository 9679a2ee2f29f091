/*
 * Implements the dialog_common_loading binding. The constructor finds all seven views in one
 * mapBindings pass, keeps the root FrameLayout privately and hands the other six to the parent's
 * fields. The layout has no variables, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under this binding's lock.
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

public class DialogCommonLoadingBindingImpl extends DialogCommonLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to a slot of the array from mapBindings. Slot 0 is the root, so the ids
    // take slots 1 to 6, and the constructor must cast the same slots. For example, ivIcon is slot
    // 3 and is read from bindings[3].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_progress, 1);
    sViewsWithIds.put(R.id.rl_head, 2);
    sViewsWithIds.put(R.id.ivIcon, 3);
    sViewsWithIds.put(R.id.llProcess, 4);
    sViewsWithIds.put(R.id.tvProcess, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;

  private long mDirtyFlags = -1L;

  public DialogCommonLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 7: the root plus the six ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogCommonLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings. setRootTag then records this binding on
    // the root view.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    boolean variableSet = true;
      // No variables exist, so the id and value are ignored and the call returns true for any
      // input.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
