/*
 * Builds the policy share binding by collecting the root and four id-bearing views in one tree
 * walk and casting them into the parent's fields. It also tracks whether a rebind is pending. The
 * instance has no variables or observed fields, so its rebind cycle is short: invalidateAll sets a
 * bit and requests a rebind, and executeBindings clears the bit with nothing else to evaluate.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentPolicyShareBindingImpl extends DialogFragmentPolicyShareBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is taken by the
   * root, so these values must be distinct, between 1 and 4, and below the count of 5 passed to
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
    sViewsWithIds.put(R.id.tv_no, 3);
    sViewsWithIds.put(R.id.tv_agree, 4);
  }

  // State
  private long mDirtyFlags = -1L;
  public DialogFragmentPolicyShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogFragmentPolicyShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order comes from sViewsWithIds. For example, tv_agree was put at 4, so bindings[4]
    // becomes tvAgree, while the root BlurView sits in slot 0.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the root's tag before setRootTag stores this binding on the root view, so the binding
    // can later be found from that view.
    this.blurView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts at -1 with every bit set. Any nonzero value makes hasPendingBindings
        // return true until executeBindings resets it to 0.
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
    // Returns true for any variable id but stores nothing.
    return true;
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
