/*
 * Concrete binding for the video thumbnail item. mapBindings places the root FrameLayout and three
 * id-tagged views into a four-slot array, and the constructor reorders them into the superclass
 * parameters. No variables are declared and nothing is observed, so mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests it under the
 * instance lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemVideoThumbnailBindingImpl extends ItemVideoThumbnailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers differ from the superclass parameter order. The superclass takes ivPlaying,
    // ivThumbnail and vBorder, so the constructor passes bindings[2], bindings[1] and bindings[3].
    sViewsWithIds.put(R.id.ivThumbnail, 1);
    sViewsWithIds.put(R.id.ivPlaying, 2);
    sViewsWithIds.put(R.id.vBorder, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags;

  public ItemVideoThumbnailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemVideoThumbnailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[2], (ImageView)bindings[1], (View)bindings[3]);
    // invalidateAll overwrites this at once and leaves only bit 1 set, so hasPendingBindings
    // returns true until the first executeBindings.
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
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
