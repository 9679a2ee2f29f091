/*
 * Creates the concrete scene-detail binding by scanning the inflated tree into five slots and
 * passing four identified views to the parent. The root LinearLayout is kept separately in
 * mboundView0 because it is not exposed as a public field. With no variables, each binding pass
 * only clears the dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemSceneDetailBindingImpl extends ItemSceneDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSceneIndex, 1);
    sViewsWithIds.put(R.id.tvVisual, 2);
    sViewsWithIds.put(R.id.llSubtitle, 3);
    // Four ids fill slots 1 to 4, and the root takes slot 0, so mapBindings allocates 5 entries.
    sViewsWithIds.put(R.id.tvSubtitle, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemSceneDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSceneDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to the parent's argument order. llSubtitle in slot 3 comes first, and
    // tvSubtitle in slot 4 comes third.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's lookup tag is cleared once it has been placed in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, which finds nothing to bind and clears the dirty flag.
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
   * Every bit set makes the binding pending from construction until invalidateAll narrows the
   * value to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
