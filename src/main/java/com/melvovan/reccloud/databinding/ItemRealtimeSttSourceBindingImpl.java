/*
 * Builds the concrete binding for the real-time transcript row. It walks the inflated tree once,
 * stores each identified view in a fixed slot, and hands those views to the parent constructor.
 * The layout declares no variables or expressions, so the rebind cycle only sets and clears a
 * dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemRealtimeSttSourceBindingImpl extends ItemRealtimeSttSourceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot in the array that mapBindings fills. Slot 0 is reserved for the root,
    // so three ids give an array length of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_time, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_trans, 3);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemRealtimeSttSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemRealtimeSttSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A field count of zero means no observable objects are watched. Slots are reordered to match
    // the parent's parameter order: tv_content sits in slot 2 but is the first view argument, and
    // tv_time in slot 1 is the second.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so that a later lookup from the view returns this same
    // object.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so executeBindings runs once even though there
    // is nothing to bind.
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
    // With zero local fields, no observable is ever registered, so no change can require a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set so that the binding reads as pending. invalidateAll then narrows it
   * to the single bit 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
