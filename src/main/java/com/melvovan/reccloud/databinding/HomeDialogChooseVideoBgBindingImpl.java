/*
 * Connects the video background dialog layout to its binding. The public constructor has
 * mapBindings gather the auto, empty and local rows and their labels into an eleven-slot array.
 * The private constructor passes slots 1 to 10 to the base class and keeps slot 0 as the root.
 * With no variables or observable fields, the dirty flag only marks whether a rebind is pending.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class HomeDialogChooseVideoBgBindingImpl extends HomeDialogChooseVideoBgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_auto, 1);
        sViewsWithIds.put(R.id.tv_auto, 2);
        sViewsWithIds.put(R.id.tv_auto_choose, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty_choose, 6);
        sViewsWithIds.put(R.id.ll_local, 7);
        sViewsWithIds.put(R.id.tv_local, 8);
        sViewsWithIds.put(R.id.tv_local_loading, 9);
        // tv_local_loading takes slot 9 and tv_local_choose slot 10. The constructor below passes
        // objects[10] before objects[9] because the base class expects tvLocalChoose ahead of
        // tvLocalLoading.
        sViewsWithIds.put(R.id.tv_local_choose, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public HomeDialogChooseVideoBgBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, sIncludes, sViewsWithIds));
    }

    private HomeDialogChooseVideoBgBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (LinearLayout) objects[1], (LinearLayout) objects[4], (LinearLayout) objects[7], (TextView) objects[2], (TextView) objects[3], (TextView) objects[5], (TextView) objects[6], (TextView) objects[8], (TextView) objects[10], (TextView) objects[9]);
        // Starts as -1 so every bit reads dirty until invalidateAll narrows it to the single bit 1
        // a few lines later.
        this.mDirtyFlags = -1;


        rootLayout = (LinearLayout) objects[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then records this binding
        // on the view, so later lookups from that view find it.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
