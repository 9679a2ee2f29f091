/*
 * Concrete binding for dialog_save_waiting. Three view ids map to slots 1 to 3 of the array that
 * mapBindings fills, and the root FrameLayout sits in slot 0 and becomes the public
 * fragmentContainerViewTag field. Since the layout has no variables, executeBindings only clears
 * mDirtyFlags, which invalidateAll sets and hasPendingBindings reads.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvovan.reccloud.R;

public class DialogSaveWaitingBindingImpl extends DialogSaveWaitingBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // rlProcess gets slot 1, so bindings[1] is cast to RelativeLayout and stored as rlProcess.
        sViewsWithIds.put(R.id.rlProcess, 1);
        sViewsWithIds.put(R.id.iv_process, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    /**
     * All bits are set, so the binding reports pending work until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public DialogSaveWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogSaveWaitingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the root's tag before setRootTag stores this binding as that tag.
        this.fragmentContainerViewTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; there is nothing else to track.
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
