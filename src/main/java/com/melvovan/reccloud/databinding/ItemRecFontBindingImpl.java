/*
 * Creates the concrete font-row binding by scanning the inflated tree once into a six-slot array
 * and passing the typed views to the parent. The root LinearLayout doubles as the llContent field,
 * so no separate root field is kept. The layout has no variables, so binding passes only clear the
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

public class ItemRecFontBindingImpl extends ItemRecFontBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are positions in the mapBindings array. Slot 0 is the root, so five ids plus
    // the root give a length of 6.
    sViewsWithIds.put(R.id.iv_font, 1);
    sViewsWithIds.put(R.id.iv_unload, 2);
    sViewsWithIds.put(R.id.iv_loading, 3);
    sViewsWithIds.put(R.id.tv_loading, 4);
    sViewsWithIds.put(R.id.iv_select, 5);
  }

  public ItemRecFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemRecFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are permuted into the parent's argument order. For example, iv_select is registered as
    // 5 and is passed third, as ivSelect, while slot 0 becomes llContent.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[4]
        );
    // Clears the lookup tag on the root now that mapBindings has placed it in slot 0.
    this.llContent.setTag(null);
    // Attaches this binding to the root view so later lookups from that view find it.
    setRootTag(root);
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
   * All bits set marks the binding pending until the constructor's invalidateAll narrows the value
   * to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
