/*
 * Builds the binding for dialog_st_summary_replace. It maps the four named views and the root
 * FrameLayout into a five-slot array and passes the named views to the parent constructor. It has
 * no variables, so binding only sets and clears dirty flags under the object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogStSummaryReplaceBindingImpl extends DialogStSummaryReplaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set, so a binding is pending until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DialogStSummaryReplaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 1 to 4 come from the id map, and slot 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate; clearing the flags under the lock is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled rather than run at once, so hasPendingBindings stays true until the pass runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        // No observables are tracked, so no change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it.
        return true;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    static {
        sIncludes = null;
        SparseIntArray sparseArray = new SparseIntArray();
        // Example: R.id.iv_copy maps to slot 1, which the constructor casts to ImageView and
        // passes as ivCopy.
        sparseArray.put(R.id.iv_copy, 1);
        sparseArray.put(R.id.etContentInput, 2);
        sparseArray.put(R.id.tvClose, 3);
        sparseArray.put(R.id.tvYes, 4);
        sViewsWithIds = sparseArray;
    }

    private DialogStSummaryReplaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, kept privately because the parent has no field for it. Its tag is
        // cleared after mapping, and setRootTag then records this binding on the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
