/*
 * Concrete binding for the toast-check layout. It maps the inflated tree into three slots (the
 * root BlurView, the icon TextView and the tip TextView) and passes them to the parent
 * constructor. After that it clears the root tag, registers itself on the root and marks itself
 * dirty. With no expressions in the layout, rebinding only clears mDirtyFlags.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unchecked")
public class DialogFragmentToastCheckBindingImpl extends DialogFragmentToastCheckBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set, so hasPendingBindings is true from construction until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so tv_icon is 1 and tv_tips is 2. These numbers are the indexes
    // read in the private constructor.
    sViewsWithIds.put(R.id.tv_icon, 1);
    sViewsWithIds.put(R.id.tv_tips, 2);
  }

  public DialogFragmentToastCheckBindingImpl(@Nullable DataBindingComponent disComponent,
      @NonNull View view) {
    // The count 3 covers the root slot and the two ids above.
    this(disComponent, view, ViewDataBinding.mapBindings(disComponent, view, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one used where the flags are written, so the check sees the latest
    // value.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private DialogFragmentToastCheckBindingImpl(DataBindingComponent disComponent, View view,
      Object[] bindings) {
    // Here slot order matches parameter order: bindings[1] is tvIcon and bindings[2] is tvTips.
    super(disComponent, view, 0, (BlurView) bindings[0], (TextView) bindings[1],
        (TextView) bindings[2]);
    // setRootTag lets the binding be found from its root view. invalidateAll is called after all
    // fields are set.
    this.blurView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, because the local field count is 0, so this always
    // returns false.
    return false;
  }
}
