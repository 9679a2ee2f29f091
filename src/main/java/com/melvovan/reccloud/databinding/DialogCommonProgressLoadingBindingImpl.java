/*
 * Implements the dialog_common_progress_loading binding. Unlike the other dialogs here, it keeps
 * no private root field: slot 0 of the mapped array goes straight to the public
 * fragmentContainerViewTag. The dirty-flag cycle is the same. invalidateAll sets mDirtyFlags to 1,
 * executeBindings resets it to 0, and hasPendingBindings reads it under the same lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogCommonProgressLoadingBindingImpl extends DialogCommonProgressLoadingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers differ from the parent's parameter order. tv_check_later is slot 5 but the
    // parent's third view parameter, so the constructor passes bindings[5] in that position.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_loading, 1);
    sViewsWithIds.put(R.id.tv_loading, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
    sViewsWithIds.put(R.id.tv_prompt, 4);
    sViewsWithIds.put(R.id.tv_check_later, 5);
  }

  private long mDirtyFlags = -1L;

  public DialogCommonProgressLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 6: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogCommonProgressLoadingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.fragmentContainerViewTag.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind before the caller receives the
    // binding.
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
