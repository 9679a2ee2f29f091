/*
 * Implements the storyboard item binding for a layout with no binding variables. The constructor
 * looks up views by ID, hands them to ItemChatAiStoryboardBinding, marks the binding dirty and
 * requests a rebind. executeBindings later clears the flag without touching any view, so
 * hasPendingBindings turns false once that pass has run.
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

public class ItemChatAiStoryboardBindingImpl extends ItemChatAiStoryboardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view ID to its slot in the array that mapBindings fills. Slot 0 holds the root, so
    // these IDs use slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivStoryboardEdit, 1);
    sViewsWithIds.put(R.id.rvStoryboardImages, 2);
    sViewsWithIds.put(R.id.layoutStoryboardLoading, 3);
    sViewsWithIds.put(R.id.layoutStoryboardDone, 4);
    sViewsWithIds.put(R.id.tvStoryboardDoneTip, 5);
    sViewsWithIds.put(R.id.btnConfirmStoryboard, 6);
    sViewsWithIds.put(R.id.layoutStoryboardError, 7);
    sViewsWithIds.put(R.id.tvStoryboardErrorTip, 8);
    sViewsWithIds.put(R.id.tvRetryFailedStoryboards, 9);
    sViewsWithIds.put(R.id.tvSkipFailedStoryboards, 10);
  }

  @NonNull
  private final LinearLayout boundRootLayout;

  /**
   * Nonzero means a binding pass is still pending, and only executeBindings resets it to 0. Reads
   * and writes lock on this instance.
   */
  private long mDirtyFlags = -1L;

  public ItemChatAiStoryboardBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: the root plus the ten IDs registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemChatAiStoryboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments are picked by slot, not in slot order. For example, btnConfirmStoryboard comes
    // first but reads bindings[6], because its ID was mapped to 6.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (GradientTextView) bindings[9]
        , (GradientTextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[8]
        );
    this.boundRootLayout = (LinearLayout) bindings[0];
    // Clears the plain tag the root carried for mapping, then setRootTag records this binding on
    // the root view so it can be looked up from that view.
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
    // No value is kept, because the class has no variable fields, yet true is returned for every
    // variableId.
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
