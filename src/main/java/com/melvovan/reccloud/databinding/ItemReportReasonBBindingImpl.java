/*
 * Builds the concrete binding for the report-reason row. It fills a two-slot array from the view
 * tree and passes the root container and the text view to the parent. No variables or expressions
 * exist, so the rebind cycle only moves a dirty flag between set and clear.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemReportReasonBBindingImpl extends ItemReportReasonBBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // tvSummaryShort takes slot 1. Slot 0 is always the root, which gives mapBindings an array
    // length of 2.
    sViewsWithIds.put(R.id.tvSummaryShort, 1);
  }

  public ItemReportReasonBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemReportReasonBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 becomes llSummaryShort, and slot 1 becomes tvSummaryShort. A zero field
    // count means no observables are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[1]
        );
    // Removes the root's lookup tag after mapBindings has used it to place the root.
    this.llSummaryShort.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules a binding pass, which has nothing to write.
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
  /**
   * Starts with every bit set so the binding counts as pending until invalidateAll narrows it to
   * 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
