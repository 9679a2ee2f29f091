/*
 * Builds the binding by letting mapBindings walk the inflated tree once and fill a five-slot
 * array, then casts each slot to the field it belongs to. Slot 0 is the root view, and slots 1 to
 * 4 come from sViewsWithIds. The dirty-flag methods follow the usual rebind cycle, but
 * executeBindings has nothing to apply and only clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ViewAlmeVoGuideBindingImpl extends ViewAlmeVoGuideBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to an array slot. For example, iv_card lands in bindings[1], which the
    // constructor passes on as ivCard.
    sViewsWithIds.put(R.id.iv_card, 1);
    sViewsWithIds.put(R.id.iv_guide_line, 2);
    sViewsWithIds.put(R.id.tv_tips, 3);
    sViewsWithIds.put(R.id.tv_i_know, 4);
  }

  /**
   * All bits start set, so the binding reports pending work before its first pass.
   */
  private long mDirtyFlags = -1L;

  public ViewAlmeVoGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 is the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewAlmeVoGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the root's tag once mapBindings has used it to identify that view.
    this.rlGuide.setTag(null);
    // Stores this binding on the root, so a later bind of the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a later executeBindings instead of running it now.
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
    // Returns true for any id without keeping the variable.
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
      // Resetting to zero makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
