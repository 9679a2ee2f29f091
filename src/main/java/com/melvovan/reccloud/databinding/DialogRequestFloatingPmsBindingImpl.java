/*
 * Concrete binding for dialog_request_floating_pms. mapBindings fills a seven-slot array with the
 * root FrameLayout at 0 and the six mapped ids at 1 to 6. The private constructor passes slots 1
 * to 6 to the parent in the parent's parameter order, which differs from the slot order. With no
 * variables or observed fields, executeBindings does no view work and mDirtyFlags only records
 * whether a rebind is pending.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvovan.reccloud.R;

public class DialogRequestFloatingPmsBindingImpl extends DialogRequestFloatingPmsBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot index. tv_cancel_communal gets 5, so bindings[5] becomes
        // tvCancelCommunal, and tvTipsCommunal gets 4.
        sViewsWithIds.put(R.id.ll_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title_communal, 3);
        sViewsWithIds.put(R.id.tvTipsCommunal, 4);
        sViewsWithIds.put(R.id.tv_cancel_communal, 5);
        sViewsWithIds.put(R.id.tv_confirm_communal, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public DialogRequestFloatingPmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogRequestFloatingPmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects llClose, llContent, cancel, confirm, tips and title in that order, so
        // the slot order 1, 2, 5, 6, 4, 3 maps each id to its field.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // The root lives only in this private field, since the parent exposes none for it.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which then clears the flag.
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
