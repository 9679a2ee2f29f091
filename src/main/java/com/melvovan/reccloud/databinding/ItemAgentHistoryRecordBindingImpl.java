/*
 * Concrete binding for the history record layout. It maps six child ids into an array, fills the
 * parent's seven fields from it and tracks pending work with one flag. It keeps no separate root
 * field, since the root RelativeLayout is already one of the parent's fields.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemAgentHistoryRecordBindingImpl extends ItemAgentHistoryRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow the order of these puts; slot 0 is the root.
        sViewsWithIds.put(R.id.viewSelectedIndicator, 1);
        sViewsWithIds.put(R.id.ivRecordIcon, 2);
        sViewsWithIds.put(R.id.llBtn, 3);
        sViewsWithIds.put(R.id.ivEdit, 4);
        sViewsWithIds.put(R.id.ivDeleteRecord, 5);
        sViewsWithIds.put(R.id.tvRecordTitle, 6);
    }

    public ItemAgentHistoryRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 marks pending work; requestRebind then schedules a rebind, and
            // executeBindings sets the flag back to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ItemAgentHistoryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, ivDeleteRecord comes from slot 5
        // and layoutHistoryItem from slot 0.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]

                , (android.widget.ImageView) bindings[4]

                , (android.widget.ImageView) bindings[2]

                , (android.widget.RelativeLayout) bindings[0]

                , (android.widget.LinearLayout) bindings[3]

                , (android.widget.TextView) bindings[6]

                , (android.view.View) bindings[1]

        );
        // Must come after super, because layoutHistoryItem is only assigned inside the parent
        // constructor.
        this.layoutHistoryItem.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, yet nothing is kept, because this binding declares
        // no variable fields.
        return true;
    }
}
