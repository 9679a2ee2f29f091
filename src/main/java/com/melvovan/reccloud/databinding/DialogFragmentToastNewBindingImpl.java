/*
 * Concrete binding for the toast-new layout. Unlike the other toast bindings, its root is a
 * FrameLayout, which it keeps privately in mboundView0 while only tvTips is passed to the parent.
 * The constructor maps two slots, clears the root's tag, registers the binding on the root and
 * marks it dirty. Rebinding only resets mDirtyFlags, since the layout holds no expressions.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

@SuppressWarnings("unchecked")
public class DialogFragmentToastNewBindingImpl extends DialogFragmentToastNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits are set at first, so hasPendingBindings is true until executeBindings clears the
   * flags.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The root takes slot 0, so tv_tips is slot 1.
    sViewsWithIds.put(R.id.tv_tips, 1);
  }

  public DialogFragmentToastNewBindingImpl(@Nullable DataBindingComponent disComponent,
      @NonNull View view) {
    // Two slots: the root FrameLayout and tv_tips.
    this(disComponent, view, ViewDataBinding.mapBindings(disComponent, view, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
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

  private DialogFragmentToastNewBindingImpl(DataBindingComponent disComponent, View view,
      Object[] bindings) {
    // Only slot 1 goes to the parent; slot 0 is cast to FrameLayout below.
    super(disComponent, view, 0, (TextView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    // The tag is cleared on mboundView0, so it must be assigned on the line before this.
    // invalidateAll runs after setRootTag, once every field is set.
    this.mboundView0.setTag(null);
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
    // The local field count is 0, so no field change is ever reported.
    return false;
  }
}
