/*
 * Concrete binding for view_st_batch_del_guide. The public constructor has mapBindings walk the
 * inflated tree into a five-slot array, and the private one casts those slots into the base class
 * fields. The layout has no variables or observables, so the dirty-flag cycle is its only logic:
 * construction marks it dirty and requests a rebind, and executeBindings just clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewStBatchDelGuideBindingImpl extends ViewStBatchDelGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots. Slot 0 is left for the root, so the four children take 1
        // to 4; for example, tv_i_know lands in bindings[4] and becomes tvIKnow.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_guide, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_mark, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_guide_line, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_i_know, 4);
    }

    public ViewStBatchDelGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewStBatchDelGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the marker that mapBindings read from the root, then setRootTag stores this
        // binding on the root so a later bind call on it finds this instance.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no observed fields, bit 0 is the only dirty bit. This call replaces the
                // all-ones start value during construction.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
