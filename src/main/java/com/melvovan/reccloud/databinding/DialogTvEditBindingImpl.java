/*
 * Builds the dialog_tv_edit binding. One mapBindings pass collects the root and ten id-tagged
 * views, and the private constructor casts them into the base fields. It keeps the root
 * LinearLayout in its own field because the base class has none for it. With no variables or
 * observed fields, the dirty-flag methods only toggle a single bit.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogTvEditBindingImpl extends DialogTvEditBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow layout order. Slots 1 to 4 hold ed_content_tran with its input and two count
    // texts, slots 5 to 8 hold ed_content_secondary with its own, and tv_clean and tv_yes take 9
    // and 10.
    sViewsWithIds.put(R.id.ed_content_tran, 1);
    sViewsWithIds.put(R.id.etContentInputMain, 2);
    sViewsWithIds.put(R.id.tv_text_num_main, 3);
    sViewsWithIds.put(R.id.tv_text_num_max_main, 4);
    sViewsWithIds.put(R.id.ed_content_secondary, 5);
    sViewsWithIds.put(R.id.etContentInput, 6);
    sViewsWithIds.put(R.id.tv_text_num, 7);
    sViewsWithIds.put(R.id.tv_text_num_max, 8);
    sViewsWithIds.put(R.id.tv_clean, 9);
    sViewsWithIds.put(R.id.tv_yes, 10);
  }

  private long mDirtyFlags = -1L;

  /**
   * Root view at slot 0, kept privately because the base class has no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public DialogTvEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots: the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogTvEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Arguments follow the base class's field order, not slot order. For example,
    // ed_content_secondary sits in slot 5 but is passed first, and tv_yes in slot 10 is passed
    // last.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's layout tag, which mapBindings no longer needs.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and schedules the first executeBindings.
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
    // Stores nothing, since the layout defines no variables, and returns true for every id.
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
      // Clearing the flags is all a rebind does here.
      mDirtyFlags = 0;
    }
  }
}
