/*
 * Creates the binding by having mapBindings walk the inflated tree once into a twelve-slot array,
 * then casting each slot into the matching parent constructor argument. Slot 0 is the root, a
 * BlurView, and slots 1 to 11 follow sViewsWithIds. The flag methods keep the standard invalidate,
 * rebind and clear cycle. There are no expressions to evaluate, so executeBindings only resets the
 * dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ViewTsMulGuideBindingImpl extends ViewTsMulGuideBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // rl_guide gets slot 1 and is not the root. The root BlurView is found through its own tag and
    // sits at slot 0.
    sViewsWithIds.put(R.id.rl_guide, 1);
    sViewsWithIds.put(R.id.ll_toolbar, 2);
    sViewsWithIds.put(R.id.cu_temp, 3);
    sViewsWithIds.put(R.id.rl_toolbar, 4);
    sViewsWithIds.put(R.id.ll_selector, 5);
    sViewsWithIds.put(R.id.tvTabSingle, 6);
    sViewsWithIds.put(R.id.tvSingle, 7);
    sViewsWithIds.put(R.id.tvTabMore, 8);
    sViewsWithIds.put(R.id.tvMore, 9);
    sViewsWithIds.put(R.id.iv_guide_line, 10);
    sViewsWithIds.put(R.id.tv_i_know, 11);
  }

  /**
   * Every bit is set until the first pass, so pending bindings are reported from the start.
   */
  private long mDirtyFlags = -1L;

  public ViewTsMulGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots are the root plus the eleven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ViewTsMulGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks the slot for its field. For example, tvTabSingle comes from bindings[6] and
    // is the last argument, while tvIKnow comes from bindings[11].
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[3]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        );
    // Clears the root tag after mapBindings has used it to locate the BlurView.
    this.blurView.setTag(null);
    // Attaches this binding to the root so a later lookup of that view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Queues executeBindings instead of running it synchronously.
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
    // Reports success for any variable id while storing nothing.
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
      // Zeroing the flag makes hasPendingBindings false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
