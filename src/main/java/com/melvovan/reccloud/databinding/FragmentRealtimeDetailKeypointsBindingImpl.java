/*
 * Concrete binding for the realtime-detail key-points layout. A static id-to-slot map lets
 * mapBindings collect 22 views, and the private constructor casts them into the superclass fields.
 * The root FrameLayout in slot 0 is itself exposed as flContent. One dirty bit records whether a
 * bind is pending. There are no variables or observed fields, so executeBindings only clears that
 * bit.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentRealtimeDetailKeypointsBindingImpl extends FragmentRealtimeDetailKeypointsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No other layouts are included.
    sIncludes = null;
    // Slots 1 to 21 go to views with ids. Slot 0 is the root, which is found as the top of the
    // hierarchy and has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sc_key_points, 1);
    sViewsWithIds.put(R.id.ll_key_words, 2);
    sViewsWithIds.put(R.id.flow_layout, 3);
    sViewsWithIds.put(R.id.iv_expand, 4);
    sViewsWithIds.put(R.id.ll_key_points, 5);
    sViewsWithIds.put(R.id.tv_click_edit, 6);
    sViewsWithIds.put(R.id.tv_add_title, 7);
    sViewsWithIds.put(R.id.tv_add_content, 8);
    sViewsWithIds.put(R.id.re_result, 9);
    sViewsWithIds.put(R.id.sc_summary, 10);
    sViewsWithIds.put(R.id.ll_write, 11);
    sViewsWithIds.put(R.id.ed_content, 12);
    sViewsWithIds.put(R.id.llAiTips, 13);
    sViewsWithIds.put(R.id.tv_ai_report, 14);
    sViewsWithIds.put(R.id.vTemp, 15);
    sViewsWithIds.put(R.id.ll_template, 16);
    sViewsWithIds.put(R.id.tvNote, 17);
    sViewsWithIds.put(R.id.tv_template, 18);
    sViewsWithIds.put(R.id.tv_copy, 19);
    sViewsWithIds.put(R.id.iv_edit, 20);
    sViewsWithIds.put(R.id.iv_copy, 21);
  }

  public FragmentRealtimeDetailKeypointsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the slot count, 0 to 21, which the constructor indexes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentRealtimeDetailKeypointsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observed fields. Arguments follow the superclass parameter order: edContent from slot
    // 12 comes first, then the root from slot 0 as flContent.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.FrameLayout) bindings[0]
        , (com.melvovan.reccloud.ui.widgets.FlowLayout) bindings[3]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[15]
    );
    // flContent is the root view, so clearing its tag clears the root's mapping tag; no separate
    // root field is kept.
    this.flContent.setTag(null);
    setRootTag(root);
    // Sets the single bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only bit and means a rebind is pending until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This stays true from construction until the first executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared; every id is reported as set and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever requests a rebind from here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No expressions exist, so clearing the bit is the whole bind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
