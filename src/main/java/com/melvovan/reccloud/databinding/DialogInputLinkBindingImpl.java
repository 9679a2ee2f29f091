/*
 * Concrete link-input dialog binding. A FrameLayout root sits in slot 0, and twelve child ids map
 * to slots 1 to 12. The constructor casts each slot into the parent's field order, clears and sets
 * the root tag, and schedules one pass. No variable or observed field is bound, so that pass only
 * resets the dirty flag, which is guarded by the instance lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogInputLinkBindingImpl extends DialogInputLinkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so ids start at 1. For example, iv_cost_tips maps to 12, and
    // bindings[12] is cast to ImageView and becomes ivCostTips.
    sViewsWithIds.put(R.id.ll_close, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.tv_title_input_link, 3);
    sViewsWithIds.put(R.id.et_input_link, 4);
    sViewsWithIds.put(R.id.tv_input_error, 5);
    sViewsWithIds.put(R.id.btn_summary, 6);
    sViewsWithIds.put(R.id.tv_free, 7);
    sViewsWithIds.put(R.id.llGenerateTips, 8);
    sViewsWithIds.put(R.id.tvTips, 9);
    sViewsWithIds.put(R.id.iv_vip_point, 10);
    sViewsWithIds.put(R.id.tvCost, 11);
    sViewsWithIds.put(R.id.iv_cost_tips, 12);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public DialogInputLinkBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 13 is the root plus twelve ids. Adding an id means growing this count and adding a
    // slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DialogInputLinkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's field order, not slot order. btnSummary comes first but reads
    // slot 6, and each cast must match the view in its slot.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on it. invalidateAll then
    // queues the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single pending bit, replacing the -1 initializer before any pass runs.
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
    // Reports success for any id without keeping the value.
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
        // No expressions are evaluated, so clearing the flag is the whole pass, and
        // hasPendingBindings then returns false.
        mDirtyFlags = 0;
    }
  }
}
