/*
 * Builds the concrete binding for the media import dialog. A static table assigns slots 1–12 to
 * twelve view ids. mapBindings fills a 13-slot array from the inflated tree, with the root in slot
 * 0, and the constructor casts each slot into the parent's fields. Nothing is bound from variables
 * or observable fields, so the rebind cycle only raises and clears one dirty flag.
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

public class DialogDanceMediaImportBindingImpl extends DialogDanceMediaImportBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout rootLayout;

  // views
  static {
    sIncludes = null;
    // Each id maps to an array index. For example, R.id.viewPager goes to slot 10, which the
    // constructor casts to ViewPager2 and passes as the last view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.layout_content, 2);
    sViewsWithIds.put(R.id.rlTitle, 3);
    sViewsWithIds.put(R.id.rlChoose, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tvClose, 6);
    sViewsWithIds.put(R.id.llModify, 7);
    sViewsWithIds.put(R.id.ivChangePage, 8);
    sViewsWithIds.put(R.id.upload, 9);
    sViewsWithIds.put(R.id.viewPager, 10);
    sViewsWithIds.put(R.id.llMulti, 11);
    sViewsWithIds.put(R.id.tvMultiConfirm, 12);
  }

  public DialogDanceMediaImportBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 13 is one more than the highest index in sViewsWithIds, because slot 0 is reserved
    // for the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogDanceMediaImportBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked, which is why onFieldChange
    // can always return false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[10]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // After this call mDirtyFlags is 0x1, replacing its all-ones initial value, and a rebind has
    // been requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock so that hasPendingBindings and executeBindings running on another
        // thread see a consistent value.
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
    // Returns true for every id and stores nothing.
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
      // With nothing to apply, executing only resets the flags to 0, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
