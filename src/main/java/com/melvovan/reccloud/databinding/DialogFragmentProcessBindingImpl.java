/*
 * Builds the process dialog binding by collecting eight views in a single tree walk and handing
 * them, cast, to the parent constructor. It also keeps a one-bit dirty state. invalidateAll marks
 * the bit and requests a rebind, executeBindings only clears it, and hasPendingBindings reports
 * whether it is set.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentProcessBindingImpl extends DialogFragmentProcessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each of the seven id-bearing views a slot from 1 to 7. Slot 0 belongs to the root, which
   * gives the count of 8 in the call to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.llProgress, 1);
    sViewsWithIds.put(R.id.rl_head, 2);
    sViewsWithIds.put(R.id.ivTitleBg, 3);
    sViewsWithIds.put(R.id.llProcess, 4);
    sViewsWithIds.put(R.id.tvProcess, 5);
    sViewsWithIds.put(R.id.tvTips, 6);
    sViewsWithIds.put(R.id.tvChange, 7);
  }

  // State
  private long mDirtyFlags = -1L;
  public DialogFragmentProcessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogFragmentProcessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks the slot assigned above. tvProcess was put at 5, so bindings[5] becomes the
    // tvProcess argument. llProgress at 1 and llProcess at 4 share a type, so swapping their
    // indexes would still cast without error.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the root BlurView's tag, then attaches this binding to the root so it can be
    // retrieved from that view later.
    this.blurView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the single dirty bit under the lock before requesting the rebind, so a concurrent
        // hasPendingBindings already sees 1.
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
    // Accepts every variable id without keeping the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing bound, the rebind only resets the flags to 0, which ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
