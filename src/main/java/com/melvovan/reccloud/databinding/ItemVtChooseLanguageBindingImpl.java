/*
 * Concrete binding for the language choice item. The root LinearLayout itself is llContent, and
 * the only id-tagged child is the label. The constructor maps both into a two-slot array, clears
 * the root's tag, registers the binding on the root and marks it dirty. After that, invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test mDirtyFlags, because no
 * variables or observed fields exist.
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
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public class ItemVtChooseLanguageBindingImpl extends ItemVtChooseLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_language, 1);
  }

  private long mDirtyFlags;

  public ItemVtChooseLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemVtChooseLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root, so llContent is the root view rather than a child found by id;
    // tv_language fills slot 1.
    super(bindingComponent, root, 0, (LinearLayout)bindings[0], (GradientTextViewEnable)bindings[1]);
    this.mDirtyFlags = -1L;
    this.llContent.setTag(null);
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
    // Reports every variable id as accepted without storing anything, because this binding holds
    // no variable fields.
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
