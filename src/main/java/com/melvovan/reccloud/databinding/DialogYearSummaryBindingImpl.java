/*
 * Concrete binding for dialog_year_summary. The public constructor walks the inflated tree once
 * with mapBindings, which collects the root and the nine views that carry ids into an array. It
 * then passes those views to the parent constructor in that constructor's parameter order. The
 * layout has no variables or expressions, so the binding cycle only moves a dirty flag:
 * construction and invalidateAll set it, requestRebind schedules a pass, and executeBindings
 * clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogYearSummaryBindingImpl extends DialogYearSummaryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ll_year_summary_dialog, 1);
    sViewsWithIds.put(R.id.tv_year_summary_title, 2);
    sViewsWithIds.put(R.id.ivTitle, 3);
    sViewsWithIds.put(R.id.llActivityOne, 4);
    sViewsWithIds.put(R.id.tvActivityOne, 5);
    sViewsWithIds.put(R.id.llActivityTwo, 6);
    sViewsWithIds.put(R.id.tvActivityTwo, 7);
    sViewsWithIds.put(R.id.tv_year_summary_content, 8);
    sViewsWithIds.put(R.id.ivClose, 9);
  }

  /**
   * Starts with all bits set; the constructor's call to invalidateAll replaces this with 1.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  public DialogYearSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 10: the root in slot 0 plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogYearSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are reordered to match the parent's parameters; for example ivClose takes
    // bindings[9] and tvYearSummaryTitle takes bindings[2].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so the binding can be looked up again from that view.
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored, and the method returns true for any
    // id.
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
      // Clearing the flag is the whole pass because there are no expressions to evaluate;
      // afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
