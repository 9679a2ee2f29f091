/*
 * Fills ActivityWebviewCardBinding from the inflated card layout and keeps its two included
 * bindings, the waiting and fail-retry layouts, in step with it. The constructor maps the tree
 * into ten slots, passes them to the parent, registers both includes as contained bindings and
 * marks everything dirty. Each include owns one bit in mDirtyFlags, which is set when that include
 * reports a change. executeBindings clears the bits and flushes the includes in a fixed order,
 * because the card binds no values of its own.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityWebviewCardBindingImpl extends ActivityWebviewCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // Ten slots: slot 0 is the RelativeLayout root, slot 1 the CardView, slots 2 and 3 the
    // includes, and slots 4 to 9 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Registered under slot 1 because both includes are children of the CardView. Slots 2 and 3
    // follow the order of the names, so the waiting layout is slot 2 and fail-retry is slot 3.
    sIncludes.setIncludes(1, 
        new String[] {"layout_web_card_waiting", "layout_youtube_fail_retry"},
        new int[] {2, 3},
        new int[] {com.melvovan.reccloud.R.layout.layout_web_card_waiting,
            com.melvovan.reccloud.R.layout.layout_youtube_fail_retry});
    sViewsWithIds = new SparseIntArray();
    // For example, R.id.vp_content goes to slot 4, which the constructor casts to ViewPager2.
    sViewsWithIds.put(com.melvovan.reccloud.R.id.vp_content, 4);
    sViewsWithIds.put(com.melvovan.reccloud.R.id.vp_indicator, 5);
    sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_retry, 6);
    sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_save, 7);
    sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_share, 8);
    sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_close, 9);
  }

  public ActivityWebviewCardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityWebviewCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 2: the waiting binding is field 0 and the fail-retry binding is field 1,
    // which matches the switch in onFieldChange.
    super(bindingComponent, root, 2, (androidx.cardview.widget.CardView) bindings[1], (android.widget.ImageView) bindings[9], (com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) bindings[3], (com.melvovan.reccloud.databinding.LayoutAlmeVoWaitingBinding) bindings[2], (android.widget.LinearLayout) bindings[6], (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[8], (android.widget.RelativeLayout) bindings[0], (androidx.viewpager2.widget.ViewPager2) bindings[4], (com.melvovan.reccloud.ui.widgets.DotIndicatorView) bindings[5]);
    this.cardView.setTag(null);
    // Both includes become children of this binding, so their rebind requests go through it.
    setContainedBinding(this.layoutFailRetry);
    setContainedBinding(this.layoutWaiting);
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is this binding's own bit. Bits 0x1 and 0x2 belong to the includes, which are
      // invalidated directly instead.
      mDirtyFlags = 0x4L;
    }
    layoutWaiting.invalidateAll();
    layoutFailRetry.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // If either include still has pending work, this binding is pending too.
    if (layoutWaiting.hasPendingBindings()) {
      return true;
    }
    if (layoutFailRetry.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutWaiting.setLifecycleOwner(lifecycleOwner);
    // Both includes receive the same owner, so they observe the same lifecycle.
    layoutFailRetry.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutWaiting((com.melvovan.reccloud.databinding.LayoutAlmeVoWaitingBinding) object, fieldId);
      case 1 :
        return onChangeLayoutFailRetry((com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLayoutWaiting(LayoutAlmeVoWaitingBinding LayoutWaiting, int fieldId) {
    // Only field id 0 counts as a change; it sets bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLayoutFailRetry(LayoutYoutubeFailRetryBinding LayoutFailRetry,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x2 belongs to the fail-retry include.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared before the flushes, so a change raised while they run sets a new
      // bit.
      mDirtyFlags = 0;
    }
    // The waiting layout is flushed before fail-retry.
    ViewDataBinding.executeBindingsOn(layoutWaiting);
    ViewDataBinding.executeBindingsOn(layoutFailRetry);
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutWaiting
      flag 1 (0x2L): layoutFailRetry
      flag 2 (0x4L): null
  flag mapping end*/
}
