/*
 * Builds the binding for dialog_st_summary_retry_tips. ViewDataBinding.mapBindings fills an
 * 11-slot array, using the id map for slots 1 to 10 and the root for slot 0. The private
 * constructor passes the ten named views to the parent in its parameter order and keeps the root
 * FrameLayout privately. No variables are bound, so the dirty flags are the only state, and they
 * are guarded by the object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogStSummaryRetryTipsBindingImpl extends DialogStSummaryRetryTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 keeps every bit set, so a pass is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogStSummaryRetryTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten views found by id plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass because nothing is bound.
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
        // Runs after the flag is set, so the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        // Returns false: no observable fields exist to report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps nothing.
        return true;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    static {
        sIncludes = null;
        SparseIntArray sparseArray = new SparseIntArray();
        // Example: R.id.tvConfirm maps to slot 5, which the constructor casts to LinearLayout and
        // passes as tvConfirm, its sixth view argument.
        sparseArray.put(R.id.ivClse, 1);
        sparseArray.put(R.id.tv_content, 2);
        sparseArray.put(R.id.llTips, 3);
        sparseArray.put(R.id.tvCancel, 4);
        sparseArray.put(R.id.tvConfirm, 5);
        sparseArray.put(R.id.llText, 6);
        sparseArray.put(R.id.tvText, 7);
        sparseArray.put(R.id.llPoint, 8);
        sparseArray.put(R.id.tv_ic_vip, 9);
        sparseArray.put(R.id.tvNumber, 10);
        sViewsWithIds = sparseArray;
    }

    private DialogStSummaryRetryTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parameter order; llPoint is the second argument but comes
        // from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // The root is slot 0. Its tag is cleared after mapping, then setRootTag records this
        // binding on it, and invalidateAll schedules the first pass.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
