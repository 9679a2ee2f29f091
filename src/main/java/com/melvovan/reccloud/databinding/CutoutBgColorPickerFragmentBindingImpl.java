/*
 * Fills the color picker layout's fields by collecting its views into a 6-slot array. It also
 * keeps the ConstraintLayout root, which the parent class does not expose, in a field of its own.
 * With no variables and no observed fields, the rebind cycle only sets and clears mDirtyFlags
 * under the binding's lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class CutoutBgColorPickerFragmentBindingImpl extends CutoutBgColorPickerFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 5 hold the five named views and slot 0 is the root, which is why 6 is passed
        // to mapBindings below.
        sViewsWithIds.put(R.id.confirmIv, 1);
        sViewsWithIds.put(R.id.colorPickerView, 2);
        sViewsWithIds.put(R.id.colorValueLayout, 3);
        sViewsWithIds.put(R.id.prefixTv, 4);
        sViewsWithIds.put(R.id.colorValue, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public CutoutBgColorPickerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CutoutBgColorPickerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order. For example, colorPickerView takes
        // bindings[2] and confirmIv takes bindings[1], matching the slots set above.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.ColorPickerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Root ConstraintLayout from slot 0. Its plain tag is cleared next, and setRootTag ties
        // this binding to the root view.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        // The final step, after all fields are set: it flags the binding dirty and requests the
        // first pass.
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
        // Reports pending work while any bit is set. The field starts at all ones, and
        // invalidateAll narrows it to 1.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
