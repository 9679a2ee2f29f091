/*
 * Concrete binding for the YouTube source item. mapBindings fills a three-slot array with the root
 * LinearLayout and the two id-tagged TextViews; the constructor hands the text views to the
 * superclass and keeps the root privately. With no variables or observed fields, mDirtyFlags alone
 * tracks whether a rebind is pending: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it, each under the instance lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemYoutubeSourceBindingImpl extends ItemYoutubeSourceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_time, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags;

  public ItemYoutubeSourceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemYoutubeSourceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // tv_time sits in slot 1 and tv_content in slot 2, while the superclass takes content first,
    // so bindings[2] is passed before bindings[1].
    super(bindingComponent, root, 0, (TextView)bindings[2], (TextView)bindings[1]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (LinearLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L)
        return true;
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean bool = true;
    return bool;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so no field change ever calls for a rebind.
    return false;
  }
}
