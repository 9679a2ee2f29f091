/*
 * Wires the dialog layout holding the land and vertica option rows to its binding. The public
 * constructor has mapBindings walk the inflated view tree into a nine-slot array. The private
 * constructor hands slots 1 to 8 to the base class and keeps slot 0 as the root. The layout has no
 * variables or observable fields, so the dirty flag only records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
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

public class HomeDialogChooseVideoAspectBindingImpl extends HomeDialogChooseVideoAspectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is reserved for the
        // root, so these eight ids use slots 1 to 8 and the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_land, 1);
        sViewsWithIds.put(R.id.ic_land, 2);
        sViewsWithIds.put(R.id.tv_land, 3);
        sViewsWithIds.put(R.id.tv_land_choose, 4);
        sViewsWithIds.put(R.id.ll_vertica, 5);
        sViewsWithIds.put(R.id.ic_vertica, 6);
        sViewsWithIds.put(R.id.tv_vertica, 7);
        sViewsWithIds.put(R.id.tv_vertica_choose, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    public HomeDialogChooseVideoAspectBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private HomeDialogChooseVideoAspectBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Arguments follow the base constructor's parameter order, not slot order: ic_land sits in
        // slot 2 but is the first view passed. The zero says no observable fields are tracked.
        super(component, view, 0, (TextView) objects[2], (TextView) objects[6], (LinearLayout) objects[1], (LinearLayout) objects[5], (TextView) objects[3], (TextView) objects[4], (TextView) objects[7], (TextView) objects[8]);
        this.mDirtyFlags = -1;


        rootLayout = (LinearLayout) objects[0];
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
        // Returns true for any id and stores nothing, since the layout declares no variables.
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
