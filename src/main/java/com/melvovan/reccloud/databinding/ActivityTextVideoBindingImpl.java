/*
 * Binds the activity_text_video layout's ten ID-bearing views into the superclass fields and holds
 * no data variables. mapBindings fills an 11-entry array from the ID table, with the root
 * LinearLayout at slot 0. The dirty-flag methods share one lock-guarded long that invalidateAll
 * sets and executeBindings clears.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public class ActivityTextVideoBindingImpl extends ActivityTextVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values are slot numbers 1 to 10; each must be distinct and below the 11 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_toolbar, 1);
    sViewsWithIds.put(R.id.cu_temp, 2);
    sViewsWithIds.put(R.id.rl_toolbar, 3);
    sViewsWithIds.put(R.id.ivLeftOne, 4);
    sViewsWithIds.put(R.id.ll_selector, 5);
    sViewsWithIds.put(R.id.tvTabSingle, 6);
    sViewsWithIds.put(R.id.tv_long, 7);
    sViewsWithIds.put(R.id.tvTabMore, 8);
    sViewsWithIds.put(R.id.tv_short, 9);
    sViewsWithIds.put(R.id.vp_content, 10);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTextVideoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root slot plus the ten table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityTextVideoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow superclass order, not slot order: cuTemp, the first argument, is slot 2,
    // and llToolbar, the fourth, is slot 1.
    super(bindingComponent, root, 0
            , (StatusBarHeightView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (ViewPager2) bindings[10]
    );
    // The root takes slot 0 without a table entry; setRootTag records this binding on it.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only one bit is needed, since no variables are tracked.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable ID is ignored yet reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No values go into views, so clearing the flag ends the pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
