/*
 * Builds the concrete binding for the tips dialog. Five view ids map to slots 1–5, mapBindings
 * fills a six-slot array whose slot 0 is the root LinearLayout, and the constructor casts each
 * slot into the parent's fields. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag.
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

public class DialogDanceTipsBindingImpl extends DialogDanceTipsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  // views
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: R.id.tvAdd maps to slot 5, which the constructor casts to TextView and passes as
    // the tvAdd argument.
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.rlTitle, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tvClose, 4);
    sViewsWithIds.put(R.id.tvAdd, 5);
  }

  public DialogDanceTipsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: five mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogDanceTipsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order must follow the parent constructor's parameters (rlTitle, tvAdd, tvClose,
    // tvTitle, view), not the slot numbers.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Drops the root's tag so setRootTag can record this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Updated under the lock because executeBindings may run on another thread.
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
    // Returns true for any id and keeps no value.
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
      // Clearing to 0 is the whole binding pass, since no expressions exist.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
