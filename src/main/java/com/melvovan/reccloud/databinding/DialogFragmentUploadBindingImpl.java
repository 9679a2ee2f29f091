/*
 * Concrete upload-dialog binding. The BlurView is the root and sits in slot 0, and seven child ids
 * fill slots 1 to 7. The constructor casts the slots into the parent's fields, tags the root and
 * schedules one pass. There are no variables or observed fields, so that pass only clears the
 * dirty flag guarded by the instance lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentUploadBindingImpl extends DialogFragmentUploadBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to an array slot. For example, tv_bg_upload maps to 7, and bindings[7]
    // becomes tvBgUpload.
    sViewsWithIds.put(R.id.ll_progress, 1);
    sViewsWithIds.put(R.id.rl_head, 2);
    sViewsWithIds.put(R.id.iv_title_bg, 3);
    sViewsWithIds.put(R.id.llContent, 4);
    sViewsWithIds.put(R.id.tv_process, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
    sViewsWithIds.put(R.id.tv_bg_upload, 7);
  }

  // dirty flag
  private  long mDirtyFlags = -1L;

  public DialogFragmentUploadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 8 is the root plus seven ids, so the highest slot is 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogFragmentUploadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts run in the parent's field order. tvBgUpload is the sixth argument but reads slot 7.
    super(bindingComponent, root, 0
        , (eightbitlab.com.blurview.BlurView) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // blurView is the root, so clearing its tag comes before setRootTag attaches this binding.
    this.blurView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks one pending pass. This replaces the -1 all-bits initializer.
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
    // Ignores the id and value and returns true for each call.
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
        // The pass only marks the binding clean, which ends pending status.
        mDirtyFlags = 0;
    }
  }
}
