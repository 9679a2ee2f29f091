/*
 * Locates the template screen's views and the included main_view_toolbar_b binding in an inflated
 * tree, and links the toolbar's binding to this one. mapBindings fills a five-slot array from the
 * include table and the id table. The private constructor casts the slots into the parent's
 * fields, registers the toolbar and schedules the first pass. Dirty bit 0x1 marks a reported
 * toolbar change and bit 0x2 a full invalidation. executeBindings clears both bits and then runs
 * the toolbar's pending bindings, since this binding binds nothing of its own.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melvovan.reccloud.R;

public class ActivityVideoGenerateTemplateBindingImpl extends ActivityVideoGenerateTemplateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are five slots: the root LinearLayout at 0, the toolbar include at 1, and the three
    // id'd views at 2 to 4. The include is declared on the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"main_view_toolbar_b"},
        new int[] {1},
        new int[] {R.layout.main_view_toolbar_b});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.re_template, 3);
    sViewsWithIds.put(R.id.tv_custom, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityVideoGenerateTemplateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size of 5 covers slots 0 through 4, which the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityVideoGenerateTemplateBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One watched local field, which is the toolbar.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // This must run after the super call, since that call is what assigns vToolbar.
    setContainedBinding(this.vToolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The toolbar is invalidated directly, so only the full-rebind bit 0x2 is set here.
    vToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar may hold pending work even when this binding's own flags are clear.
    if (vToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the toolbar on the same lifecycle owner as this binding.
    vToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets bit 0x1 and returns true so that a rebind is scheduled. Other ids
      // leave the flags untouched.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are reset before the toolbar runs, so changes arriving in the meantime are kept
      // for the next pass.
      mDirtyFlags = 0;
    }
    // Executes the toolbar's pending bindings as part of this pass.
    executeBindingsOn(vToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vToolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
