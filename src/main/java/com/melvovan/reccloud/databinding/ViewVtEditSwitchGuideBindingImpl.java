/*
 * Uses mapBindings to walk the inflated tree once into a five-slot array, then casts each slot
 * into the parent constructor. Slot 0 holds the root RelativeLayout, and slots 1 to 4 follow
 * sViewsWithIds. The dirty-flag methods keep the rebind cycle running even though there is nothing
 * to bind, and executeBindings only zeroes the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ViewVtEditSwitchGuideBindingImpl extends ViewVtEditSwitchGuideBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // For example, ll_switch maps to slot 1, which the constructor passes as llSwitch.
    sViewsWithIds.put(R.id.ll_switch, 1);
    sViewsWithIds.put(R.id.tvTran, 2);
    sViewsWithIds.put(R.id.iv_guide_line, 3);
    sViewsWithIds.put(R.id.tv_i_know, 4);
  }

  /**
   * All bits start set, so a rebind is reported as pending from construction.
   */
  private long mDirtyFlags = -1L;

  public ViewVtEditSwitchGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 covers the root plus the four registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewVtEditSwitchGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root tag once mapBindings has used it to identify the root.
    this.rlGuide.setTag(null);
    // Records this binding on the root view for later lookups.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Queues a later executeBindings call instead of running one now.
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
    // Returns true for every variable id without storing anything.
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
      // After this reset, hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
