/*
 * Binds the item_tv_scenes tree by having mapBindings place the root and six id-bearing views into
 * a seven-slot array. The private constructor casts each slot into the parent's fields, clears the
 * root tag, registers this binding on the root and requests a first rebind. The object holds only
 * a dirty flag, guarded by the instance lock. That flag starts with every bit set, is reset to one
 * bit by invalidateAll, and is cleared by executeBindings. Nothing else is bound, since
 * setVariable stores nothing and onFieldChange returns false.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

public class ItemTvScenesBindingImpl extends ItemTvScenesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow these puts, and slot 0 is the root; this gives the count of 7 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.ll_scenes_title, 1);
        sViewsWithIds.put(R.id.tv_scene, 2);
        sViewsWithIds.put(R.id.iv_replace, 3);
        sViewsWithIds.put(R.id.iv_copy, 4);
        sViewsWithIds.put(R.id.iv_del, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
    }
    private long mDirtyFlags = -1L;

    public ItemTvScenesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTvScenesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters out of order: flContent takes slot 0, ivCopy 4, ivDel 5,
        // ivReplace 3, llScenesTitle 1, tvContent 6 and tvScene 2.
        super(bindingComponent, root, 0
            , (GradientBorderFrameLayout) bindings[0]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // flContent is the root, so this clears the root's tag ahead of setRootTag.
        this.flContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind under the lock, and then requests it outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means executeBindings has not run since the last invalidation.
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole rebind here, because no view values depend on variables.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
