/*
 * Implements the storyboard videos binding for a layout without binding variables. The constructor
 * maps the twelve ID'd views into slots, passes them to ItemChatAiStoryboardVideosBinding, and
 * marks the binding dirty before requesting a rebind. executeBindings only clears that flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public class ItemChatAiStoryboardVideosBindingImpl extends ItemChatAiStoryboardVideosBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // View ID to slot in the bindings array. Slot 0 is reserved for the root, so these use 1 to
    // 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivStoryboardEdit, 1);
    sViewsWithIds.put(R.id.rvStoryboardVideos, 2);
    sViewsWithIds.put(R.id.layoutStoryboardLoading, 3);
    sViewsWithIds.put(R.id.layoutStoryboardVideoDone, 4);
    sViewsWithIds.put(R.id.tvStoryboardDoneTip, 5);
    sViewsWithIds.put(R.id.btnConfirmStoryboard, 6);
    sViewsWithIds.put(R.id.layoutStoryboardVideoError, 7);
    sViewsWithIds.put(R.id.tvStoryboardErrorTip, 8);
    sViewsWithIds.put(R.id.layoutRetryFailedStoryboards, 9);
    sViewsWithIds.put(R.id.tvRetryFailedStoryboards, 10);
    sViewsWithIds.put(R.id.layoutSkipFailedStoryboards, 11);
    sViewsWithIds.put(R.id.tvSkipFailedStoryboards, 12);
  }

  @NonNull
  private final LinearLayout boundRootLayout;

  private long mDirtyFlags = -1L;

  public ItemChatAiStoryboardVideosBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root plus twelve IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemChatAiStoryboardVideosBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument reads the slot its ID was given above. For example,
    // layoutRetryFailedStoryboards is bindings[9] and layoutSkipFailedStoryboards is bindings[11],
    // although they sit third and fourth in the argument list.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[7]
        , (RecyclerView) bindings[2]
        , (GradientTextView) bindings[10]
        , (GradientTextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        );
    this.boundRootLayout = (LinearLayout) bindings[0];
    // The root's plain tag is cleared after mapping, and setRootTag attaches this binding to the
    // root view for later lookup.
    this.boundRootLayout.setTag(null);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variableId is reported as set while nothing is stored, since the class has no variable
    // fields. onFieldChange likewise never reports a change.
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
