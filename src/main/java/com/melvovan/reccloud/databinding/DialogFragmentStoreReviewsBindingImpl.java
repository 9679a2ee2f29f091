/*
 * Concrete binding for the store-reviews layout. Its constructor maps the inflated tree into a
 * nine-slot array and hands the slots to the parent constructor in that constructor's parameter
 * order. It then clears the root's layout tag, records itself on the root and marks itself dirty.
 * The layout declares no variables or expressions, so the cycle of invalidateAll, requestRebind
 * and executeBindings only sets and clears mDirtyFlags.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

@SuppressWarnings("unchecked")
public class DialogFragmentStoreReviewsBindingImpl extends DialogFragmentStoreReviewsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at first, so hasPendingBindings reports true until the first executeBindings
   * clears the flags.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each entry ties a view id to a slot in the bindings array. Slot 0 holds the root, so the ids
    // are numbered from 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.ivChooseOne, 2);
    sViewsWithIds.put(R.id.ivChooseTwo, 3);
    sViewsWithIds.put(R.id.ivChooseThree, 4);
    sViewsWithIds.put(R.id.ivChooseFour, 5);
    sViewsWithIds.put(R.id.ivChooseFive, 6);
    sViewsWithIds.put(R.id.tv_yes, 7);
    sViewsWithIds.put(R.id.tv_cancel, 8);
  }

  public DialogFragmentStoreReviewsBindingImpl(@Nullable DataBindingComponent disComponent,
      @NonNull View view) {
    // The count 9 is the root slot plus the eight ids registered above. mapBindings fills an array
    // of that size.
    this(disComponent, view, ViewDataBinding.mapBindings(disComponent, view, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    // mDirtyFlags is read and written only under this object's lock, so invalidateAll and
    // executeBindings on different threads see one value.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private DialogFragmentStoreReviewsBindingImpl(DataBindingComponent disComponent, View view,
      Object[] bindings) {
    // Indexes follow sViewsWithIds, not parameter order. For example, R.id.ivChooseFive is slot 6,
    // so bindings[6] fills the ivChooseFive parameter.
    super(disComponent, view, 0, (BlurView) bindings[0], (ImageView) bindings[6],
        (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4],
        (ImageView) bindings[3], (TextView) bindings[8], (TextView) bindings[1],
        (TextView) bindings[7]);
    // setRootTag stores this binding on the view so it can be found from the view later.
    // invalidateAll runs last, after every field is set.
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
    // The local field count passed up is 0, so no observable field is ever registered to report a
    // change.
    return false;
  }
}
