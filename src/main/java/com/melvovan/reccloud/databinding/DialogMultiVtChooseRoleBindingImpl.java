/*
 * Concrete binding for dialog_multi_vt_choose_role. The constructor collects the inflated views
 * into an array, hands the ten named views to the base class and keeps the ScrollView root for
 * itself. The casts in the private constructor rely on the slot numbers set in sViewsWithIds.
 * Nothing is stored by setVariable and no field is observed, so the dirty flag only records
 * whether a bind pass is still due, and executeBindings just clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogMultiVtChooseRoleBindingImpl extends DialogMultiVtChooseRoleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1, with all bits set, and the constructor's invalidateAll resets it to 1. Any
   * nonzero value means a bind pass is pending. Reads and writes happen inside synchronized(this).
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ScrollView mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root, so the ids start at 1. For example, R.id.tv_name maps to 5, so
    // bindings[5] is cast to GradientTextView and becomes tvName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_content, 1);
    sViewsWithIds.put(R.id.ll_content, 2);
    sViewsWithIds.put(R.id.ll_role_top, 3);
    sViewsWithIds.put(R.id.iv_voice, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.ll_roles, 6);
    sViewsWithIds.put(R.id.reRoles, 7);
    sViewsWithIds.put(R.id.ll_role_bottom, 8);
    sViewsWithIds.put(R.id.iv_voice_bottom, 9);
    sViewsWithIds.put(R.id.tv_name_bottom, 10);
  }

  public DialogMultiVtChooseRoleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the array size: the root in slot 0 plus the ten ids in slots 1 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DialogMultiVtChooseRoleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[5]
        , (com.melvovan.reccloud.customview.GradientTextView) bindings[10]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first bind pass.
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
