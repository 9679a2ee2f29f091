/*
 * Concrete binding for the first card content layout. mapBindings gathers the root FrameLayout and
 * four id-tagged views into a five-slot array, and the constructor passes the four views to the
 * superclass in its own parameter order. The layout has no variables or observed fields, so
 * mDirtyFlags is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class LayoutCardContent1BindingImpl extends LayoutCardContent1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_title, 1);
    sViewsWithIds.put(R.id.iv_title, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.ll_container, 4);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags;

  public LayoutCardContent1BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutCardContent1BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots follow the static map (ll_title 1, iv_title 2, tv_title 3, ll_container 4). The
    // superclass order ivTitle, llContainer, llTitle, tvTitle therefore becomes bindings 2, 4, 1,
    // 3.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[4], (LinearLayout)bindings[1], (TextView)bindings[3]);
    this.mDirtyFlags = -1L;
    this.mboundView0 = (FrameLayout)bindings[0];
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
    // Clears the flag without touching any view, since nothing is bound.
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
