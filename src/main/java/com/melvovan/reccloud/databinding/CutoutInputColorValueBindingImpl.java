/*
 * Builds the input-color binding from a 5-slot array. The BlurView root fills slot 0 itself and so
 * also becomes the blurView field. Its rebind methods only toggle mDirtyFlags, because the layout
 * has no variables or observed fields.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class CutoutInputColorValueBindingImpl extends CutoutInputColorValueBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 hold the named views. Slot 0 is the root, hence the size 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.colorValueEdit, 2);
        sViewsWithIds.put(R.id.cancelBtn, 3);
        sViewsWithIds.put(R.id.confirmBtn, 4);
    }

    public CutoutInputColorValueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CutoutInputColorValueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts map slots onto the parent's parameter order: bindings[3] is cancelBtn, bindings[2]
        // is colorValueEdit, and bindings[4] is confirmBtn.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        // blurView is the root here, so this clears the root's plain tag before setRootTag
        // attaches the binding.
        this.blurView.setTag(null);
        setRootTag(root);
        // Runs after the fields are set, marking the binding dirty and requesting the first pass.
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
        // Any non-zero value counts as pending, including the all-ones starting value.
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
        // Only clears the flags. No view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
