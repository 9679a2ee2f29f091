/*
 * Builds the pop_st_history_operate_b binding with one walk of the view tree, then keeps a single
 * dirty bit. The root LinearLayout sits in slot 0 and is held privately; the six views with ids go
 * to the parent's fields. The layout has no variables, so executeBindings only clears the flag
 * that invalidateAll set.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class PopStHistoryOperateBBindingImpl extends PopStHistoryOperateBBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the tagged root, so these six ids take slots 1 to 6 in the order they
        // are put.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_operate, 1);
        sViewsWithIds.put(R.id.ll_rename, 2);
        sViewsWithIds.put(R.id.vTemp, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
        sViewsWithIds.put(R.id.vTemp2, 5);
        sViewsWithIds.put(R.id.ll_del, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopStHistoryOperateBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopStHistoryOperateBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow field order while slots follow the id table, so llDel is read from
        // slot 6, llShare from 4, vTemp from 3 and vTemp2 from 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root has no id and is kept only here, from slot 0. Clearing its tag removes the
        // layout marker that mapBindings used to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // initialize root
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1 and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
        // There are no variables to store, so any id is accepted and dropped.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
