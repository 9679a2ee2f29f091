/*
 * Finds the chat demo views by id in an inflated tree and passes them to the typed fields of
 * ActivityToolsChatDemoBinding. A static table maps each view id to a slot in a twenty-element
 * array, which mapBindings fills while walking the tree. The private constructor then casts each
 * slot to its field's type. No variables or expressions are bound, so the dirty flag only records
 * whether a pass is still due, and executeBindings just clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityToolsChatDemoBindingImpl extends ActivityToolsChatDemoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No other layouts are included, so only plain views need mapping.
    sIncludes = null;
    // These slot numbers must match the indices the private constructor reads. Slot 0 holds the
    // FrameLayout stored in mboundView0, which is why numbering here starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutMainContent, 1);
    sViewsWithIds.put(R.id.ivBack, 2);
    sViewsWithIds.put(R.id.ivHistory, 3);
    sViewsWithIds.put(R.id.ivNewChat, 4);
    sViewsWithIds.put(R.id.layoutMaterialLibrary, 5);
    sViewsWithIds.put(R.id.rvChat, 6);
    sViewsWithIds.put(R.id.llAiTips, 7);
    sViewsWithIds.put(R.id.tv_ai_report, 8);
    sViewsWithIds.put(R.id.llInput, 9);
    sViewsWithIds.put(R.id.etInput, 10);
    sViewsWithIds.put(R.id.llModel, 11);
    sViewsWithIds.put(R.id.ivModel, 12);
    sViewsWithIds.put(R.id.tvModel, 13);
    sViewsWithIds.put(R.id.btnSend, 14);
    sViewsWithIds.put(R.id.viewHistoryMask, 15);
    sViewsWithIds.put(R.id.layoutHistorySidebar, 16);
    sViewsWithIds.put(R.id.ivHistoryClose, 17);
    sViewsWithIds.put(R.id.layoutHistoryNewChat, 18);
    sViewsWithIds.put(R.id.rvHistoryList, 19);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityToolsChatDemoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree under root and returns 20 entries: slot 0 plus one slot for each
    // of the 19 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityToolsChatDemoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because this binding watches no observable objects.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.TextView) bindings[8]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[13]
        , (android.view.View) bindings[15]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the marker tag that mapBindings used to locate this view.
    this.mboundView0.setTag(null);
    // Stores this binding as the root's tag, so a later lookup on the same view returns this
    // instance instead of mapping the tree again.
    setRootTag(root);
    // Marks everything dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, listed as null in the mapping below, and it stands for a full
      // rebind. Assigning instead of OR-ing loses nothing, because there are no other bits.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for a later frame rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that the writers use.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass here, since no view has anything bound to it.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
