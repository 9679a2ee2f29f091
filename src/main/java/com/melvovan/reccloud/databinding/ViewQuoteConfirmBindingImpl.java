/*
 * Builds ViewQuoteConfirmBinding from one walk of the inflated tree that fills a 23-slot array,
 * then casts each slot to its view type and passes the views to the parent in the parent's
 * parameter order. The root LinearLayout has no public field, so it is kept privately in
 * mboundView0. With no variables, observable fields or expressions, rebinding comes down to
 * setting and clearing one dirty flag under this object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ViewQuoteConfirmBindingImpl extends ViewQuoteConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 22 go to the named views and slot 0 is left for the root, which is why
    // mapBindings is called with 23.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_screenwriter_free, 1);
    sViewsWithIds.put(R.id.tv_screenwriter_count, 2);
    sViewsWithIds.put(R.id.tv_screenwriter_price, 3);
    sViewsWithIds.put(R.id.tv_screenwriter_total, 4);
    sViewsWithIds.put(R.id.tv_character_count, 5);
    sViewsWithIds.put(R.id.tv_character_price, 6);
    sViewsWithIds.put(R.id.tv_character_total, 7);
    sViewsWithIds.put(R.id.tvScenes, 8);
    sViewsWithIds.put(R.id.tv_storyboard_count, 9);
    sViewsWithIds.put(R.id.tv_storyboard_price, 10);
    sViewsWithIds.put(R.id.tv_storyboard_total, 11);
    sViewsWithIds.put(R.id.llVideoGenerate, 12);
    sViewsWithIds.put(R.id.tv_video_count, 13);
    sViewsWithIds.put(R.id.tv_video_price, 14);
    sViewsWithIds.put(R.id.tv_video_total, 15);
    sViewsWithIds.put(R.id.llTotal, 16);
    sViewsWithIds.put(R.id.tv_total_label, 17);
    sViewsWithIds.put(R.id.tv_total_value, 18);
    sViewsWithIds.put(R.id.tv_quote_tip, 19);
    sViewsWithIds.put(R.id.tv_quote_summary, 20);
    sViewsWithIds.put(R.id.btn_quote_confirm, 21);
    sViewsWithIds.put(R.id.btn_quote_direct_design, 22);
  }
  // root view of the layout
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewQuoteConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ViewQuoteConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order. tvScreenwriterFree is slot 1 but the twelfth view
    // argument, since arguments follow the parent's alphabetical fields, and bindings[21] becomes
    // btnQuoteConfirm from R.id.btn_quote_confirm.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[21]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[15]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root carried from the layout before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any pending state collapses to bit 1; requestRebind then schedules executeBindings,
        // which sets it back to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true from construction until executeBindings runs, because the constructor's
    // invalidateAll leaves the flag at 1.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and keeps nothing, as the layout declares no variables.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
