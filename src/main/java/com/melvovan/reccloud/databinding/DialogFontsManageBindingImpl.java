/*
 * Builds the concrete binding for the fonts dialog. Six view ids map to slots 1–6, mapBindings
 * fills a seven-slot array whose slot 0 is the root FrameLayout, and the constructor casts each
 * slot into the parent's fields. No variables or observable fields are bound, so the rebind
 * methods only set, test and clear one dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFontsManageBindingImpl extends DialogFontsManageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout rootLayout;

  // views
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Example: R.id.re_fonts maps to slot 6, which becomes the RecyclerView argument reFonts.
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.ll_close, 2);
    sViewsWithIds.put(R.id.llSubOpen, 3);
    sViewsWithIds.put(R.id.ivOpenSub, 4);
    sViewsWithIds.put(R.id.close, 5);
    sViewsWithIds.put(R.id.re_fonts, 6);
  }

  public DialogFontsManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: six mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogFontsManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order (close, ivOpenSub, llClose, llContent,
    // llSubOpen, reFonts), so the slot numbers appear out of sequence.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.view.View) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag so setRootTag can record this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Moves mDirtyFlags from its all-ones initial value to 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Updated under the lock because hasPendingBindings and executeBindings may run on other
        // threads.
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
    // Accepts any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the flags, so hasPendingBindings turns false once this runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
