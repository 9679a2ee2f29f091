/*
 * Concrete binding for the toast layout. It maps the inflated tree into two slots: the root
 * BlurView and the tip TextView. It then clears the root's tag, registers itself on the root and
 * marks itself dirty. Because the layout declares no expressions, rebinding only resets
 * mDirtyFlags.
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
public class DialogFragmentToastBindingImpl extends DialogFragmentToastBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Set to -1L, meaning every bit is set, so a fresh binding reports pending work until
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 belongs to the root, so the one id view takes slot 1.
    sViewsWithIds.put(R.id.tv_tips, 1);
  }

  public DialogFragmentToastBindingImpl(@Nullable DataBindingComponent disComponent,
      @NonNull View view) {
    // Two slots: the root plus R.id.tv_tips.
    this(disComponent, view, ViewDataBinding.mapBindings(disComponent, view, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so clearing the flags under the lock is the whole
    // rebind.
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
    // requestRebind is called outside the lock, after the flag is set, so the scheduled
    // executeBindings finds it dirty.
    requestRebind();
  }

  private DialogFragmentToastBindingImpl(DataBindingComponent disComponent, View view,
      Object[] bindings) {
    super(disComponent, view, 0, (BlurView) bindings[0], (TextView) bindings[1]);
    // The root's layout tag is dropped, and setRootTag then records this binding on it.
    // invalidateAll comes last so a rebind sees every field assigned.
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
    // With a local field count of 0, nothing is observed, so this always returns false.
    return false;
  }
}
