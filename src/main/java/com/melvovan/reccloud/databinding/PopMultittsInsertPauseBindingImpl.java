/*
 * Maps an inflated pop_multitts_insert_pause tree into a 3-slot array: slot 0 is the root, and
 * slots 1 and 2 hold the two id-bearing children. The private constructor casts each slot into the
 * parent's fields. No variables or observable fields exist. The dirty flag therefore only signals
 * a pending rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class PopMultittsInsertPauseBindingImpl extends PopMultittsInsertPauseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, so the child ids start at 1.
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.vAngle, 2);
    }

    public PopMultittsInsertPauseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three slots, one for the root and one for each mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopMultittsInsertPauseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 fills llSpeedPop. A slot holding a different view class would fail at
        // this cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Removes the inflation tag from the root before setRootTag stores this binding there.
        this.llSpeedPop.setTag(null);
        setRootTag(root);
        // Runs only after every field has been assigned, then schedules the first rebind.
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
            // The flag is read under the object's lock, the same lock that invalidateAll and
            // executeBindings use.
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
            // No expressions are evaluated, so the views stay as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
