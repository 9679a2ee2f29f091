/*
 * Builds the binding for dialog_fragment_process_ts by running one mapBindings pass over the tree.
 * It casts three slots into the parent's fields and keeps the FrameLayout root privately. It holds
 * no variables or observed fields, so its state is a single dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentProcessTsBindingImpl extends DialogFragmentProcessTsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * ll_progress, rl_head and iv_title_bg take slots 1 to 3. The root fills slot 0, giving the
   * total of 4 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_progress, 1);
    sViewsWithIds.put(R.id.rl_head, 2);
    sViewsWithIds.put(R.id.iv_title_bg, 3);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // State
  private long mDirtyFlags = -1L;
  public DialogFragmentProcessTsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogFragmentProcessTsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Follows the slot table. rl_head was put at 2, so bindings[2] becomes rlHead.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        );
    // The root arrives in slot 0 and is cast to FrameLayout. A root of another type would throw
    // here.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, whose tag was just cleared, so it can later be
    // retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment is made under the same lock that hasPendingBindings takes, so a reader
        // sees either the old flags or 1.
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
    // Returns true for every variable id without retaining the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is all a rebind does, and it ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
