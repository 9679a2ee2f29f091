/*
 * Builds the pop_st_history_operate binding in one tree walk and tracks a single dirty bit. The
 * untagged-id root LinearLayout is kept privately from slot 0; the six views with ids are handed
 * to the parent constructor. With no variables, setVariable and onFieldChange do nothing, and
 * executeBindings just clears the flag raised by invalidateAll.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class PopStHistoryOperateBindingImpl extends PopStHistoryOperateBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is reserved for the tagged root.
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

    public PopStHistoryOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 7 is one root slot plus six mapped ids; it has to match the highest slot in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopStHistoryOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts read slots in field order, not slot order: llDel comes from 6, llOperate from 1,
        // llRename from 2, llShare from 4, vTemp from 3 and vTemp2 from 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root has no id, so it is reachable only through this private field. Its tag is
        // cleared because mapBindings has already used it to find the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // initialize root
        setRootTag(root);
        // The field initializer left every bit set after the super call; this lowers the flag to
        // 0x1 and schedules the first executeBindings.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }
    
    @Override
    public void executeBindings() {
        // Nothing is bound, so running the bindings means only resetting the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
