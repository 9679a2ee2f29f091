/*
 * Builds the upload-file binding from an inflated tree. It maps the RelativeLayout root plus four
 * id-tagged views into a five-slot array and casts them into the base fields. It declares no
 * variables, so the dirty-flag methods just set and clear one bit.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogUploadRecFileBindingImpl extends DialogUploadRecFileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // vTop and vBottom take slots 1 and 2, and the two rows take 3 and 4.
    sViewsWithIds.put(R.id.vTop, 1);
    sViewsWithIds.put(R.id.vBottom, 2);
    sViewsWithIds.put(R.id.ll_upload_local, 3);
    sViewsWithIds.put(R.id.ll_upload_rec, 4);
  }

  private long mDirtyFlags = -1L;

  /**
   * Root view from slot 0, held here because the base class has no field for it.
   */
  @NonNull
  private final RelativeLayout mboundView0;

  public DialogUploadRecFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogUploadRecFileBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to match the base signature: ll_upload_local in slot 3 is passed first,
    // and vTop in slot 1 is passed last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
        // Returns true from construction until executeBindings resets the flags to 0.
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
      // Resets the flags; no view is updated because there are no variables.
      mDirtyFlags = 0;
    }
  }
}
