/*
 * Concrete binding for dialog_new_functions. mapBindings fills a ten-slot array, and the private
 * constructor casts each slot to the type of the matching base-class field. The root
 * RelativeLayout sits in slot 0 and is passed on as rlContent, so no separate root field is kept.
 * Nothing is stored or observed, so executeBindings only clears the dirty flag that invalidateAll
 * set.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogNewFunctionsBindingImpl extends DialogNewFunctionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 and becomes 1 once the constructor calls invalidateAll. Nonzero means a bind pass
   * is pending. It is guarded by synchronized(this).
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids start at slot 1 because slot 0 holds the root. iv_head is 1 and iv_close is 2.
    sViewsWithIds.put(R.id.iv_head, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_version, 4);
    sViewsWithIds.put(R.id.tv_subtitle, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
    sViewsWithIds.put(R.id.vp_new_functions, 7);
    sViewsWithIds.put(R.id.vp_indicator, 8);
    sViewsWithIds.put(R.id.tv_next, 9);
  }

  public DialogNewFunctionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root at 0 plus nine mapped ids at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogNewFunctionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parameter order. ivClose comes first but reads slot 2, and ivHead
    // reads slot 1, so the two must not be swapped.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[5]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (com.melvovan.reccloud.ui.widgets.DotIndicatorView) bindings[8]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        );
    // rlContent is the root from slot 0. Its tag is cleared before setRootTag attaches this
    // binding to the root.
    this.rlContent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first bind pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
