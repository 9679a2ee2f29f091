/*
 * Concrete binding for the choose-language dialog layout. It finds its four views once, stores
 * them in the base class fields, and runs a rebind cycle that has no variables or expressions to
 * evaluate. mDirtyFlags is read and written only while synchronized on the binding, and it records
 * whether a pass is pending. invalidateAll sets it and asks the library to rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MaxHeightRecyclerView;

public class HomeDialogVtranChooseLangBindingImpl extends HomeDialogVtranChooseLangBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps view ids to slots in the array filled by mapBindings, with slot 0 taken by the root.
    // For example, R.id.ivClose lands in bindings[2], which the constructor casts to ImageView and
    // passes on as ivClose.
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.rv_add_lang, 3);
  }

  // dirty flag
  private long mDirtyFlags = -1L;
  public HomeDialogVtranChooseLangBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three id-mapped views. This count must grow whenever an entry
    // is added to sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HomeDialogVtranChooseLangBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (MaxHeightRecyclerView) bindings[3]
        , (TextView) bindings[1]
        );
    // Clears the root view's tag once mapBindings has used it. setRootTag then records this
    // binding on the root, so a later bind on the same view returns this instance.
    this.llShow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the library instead of running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value means a pass is still pending, including the initial -1 and the 0x1 set
      // by invalidateAll.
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
    // The constructor registers zero local fields, so no observed change can request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to evaluate, so clearing the flags is the whole pass, and
      // hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }
}
