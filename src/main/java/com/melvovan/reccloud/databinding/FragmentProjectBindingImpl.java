/*
 * Concrete binding for the project-fragment layout. A static map of view ids to slots lets
 * mapBindings collect sixteen views, and the private constructor casts them into the superclass
 * fields. A single dirty bit records whether a bind is pending. The layout has no variables and no
 * observed fields, so executeBindings only clears that bit and onFieldChange always returns false.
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

public class FragmentProjectBindingImpl extends FragmentProjectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No other layouts are included in this one.
    sIncludes = null;
    // Slots 1 to 15 go to views with ids. Slot 0 is the root LinearLayout, reached as the root of
    // the hierarchy rather than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title_bar, 1);
    sViewsWithIds.put(R.id.ll_title_tabs, 2);
    sViewsWithIds.put(R.id.ll_tab_project, 3);
    sViewsWithIds.put(R.id.tv_project_title, 4);
    sViewsWithIds.put(R.id.view_project_indicator, 5);
    sViewsWithIds.put(R.id.ll_tab_space, 6);
    sViewsWithIds.put(R.id.tv_space_title, 7);
    sViewsWithIds.put(R.id.view_space_indicator, 8);
    sViewsWithIds.put(R.id.ll_top_actions, 9);
    sViewsWithIds.put(R.id.iv_search, 10);
    sViewsWithIds.put(R.id.iv_multi, 11);
    sViewsWithIds.put(R.id.iv_clear, 12);
    sViewsWithIds.put(R.id.ll_search_bar, 13);
    sViewsWithIds.put(R.id.etSearch, 14);
    sViewsWithIds.put(R.id.viewPager, 15);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentProjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the slot count, 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentProjectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields, since nothing is observed. Arguments follow the superclass parameter
    // order, so etSearch from slot 14 comes first and the root in slot 0 is not passed at all.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (androidx.viewpager2.widget.ViewPager2) bindings[15]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[8]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag used during mapping on the root layout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the single bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit and means a rebind is pending; requestRebind schedules
      // executeBindings, which clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This stays true from construction until executeBindings first runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so any id is reported as set and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate; clearing the bit is the whole bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
