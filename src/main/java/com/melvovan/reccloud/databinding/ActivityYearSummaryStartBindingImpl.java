/*
 * Fills ActivityYearSummaryStartBinding from the inflated layout, which has no includes and no
 * observed fields. The constructor maps twelve slots, hands eleven of them to the parent, clears
 * the root tag and marks the binding dirty. executeBindings only clears that mark, because no
 * values are bound.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityYearSummaryStartBindingImpl extends ActivityYearSummaryStartBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Null because this layout registers no included layouts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the LinearLayout root and the ids take slots 1 to 11. For example, R.id.blurview
    // is slot 5, which is cast to ShapeBlurView.
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.tvBack, 2);
    sViewsWithIds.put(R.id.ivGift, 3);
    sViewsWithIds.put(R.id.tvUserName, 4);
    sViewsWithIds.put(R.id.blurview, 5);
    sViewsWithIds.put(R.id.tv2, 6);
    sViewsWithIds.put(R.id.tv_summery, 7);
    sViewsWithIds.put(R.id.ll_go, 8);
    sViewsWithIds.put(R.id.ll_license, 9);
    sViewsWithIds.put(R.id.iv_check, 10);
    sViewsWithIds.put(R.id.tv_license, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityYearSummaryStartBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityYearSummaryStartBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange has no cases.
    super(bindingComponent, root, 0, (net.center.blurview.ShapeBlurView) bindings[5], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag this binding uses; invalidateAll sets it and executeBindings
      // clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // With no includes, only this binding's own flags decide the answer.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty, so every change notice returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind step, since no view receives a bound value.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
