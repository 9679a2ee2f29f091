/*
 * Concrete crop binding. It maps the inflated tree into an eleven-slot array, keeps the root
 * LinearLayout in a private field, and passes the ten id-bearing views up. With no variables or
 * observed fields, binding comes down to a dirty flag. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it under the same lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityCropBindingImpl extends ActivityCropBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns slots 1 to 10 by view id. Slot 0 is left for the root, which is not in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cropImageView, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.ll34, 3);
        sViewsWithIds.put(R.id.iv34, 4);
        sViewsWithIds.put(R.id.tv34Grey, 5);
        sViewsWithIds.put(R.id.tv34Hign, 6);
        sViewsWithIds.put(R.id.ll916, 7);
        sViewsWithIds.put(R.id.iv916, 8);
        sViewsWithIds.put(R.id.tv916Grey, 9);
        sViewsWithIds.put(R.id.tv916Hign, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten id slots plus slot 0 for the root. For example, the view with R.id.ll916
        // goes to slot 7 and is passed on as ll916.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.CropImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[10]
            );
        // The root is kept privately because the parent type has no field for it. Its mapping tag
        // is then cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first frame runs executeBindings once.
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
        // Returns true for any id and keeps nothing, since no variable fields exist to store it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to push into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
