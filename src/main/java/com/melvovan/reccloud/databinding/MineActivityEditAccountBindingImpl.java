/*
 * Maps the edit-account layout's views into numbered slots, passes them to the parent's fields,
 * and tracks pending rebinds in mDirtyFlags. Slot 0 is the root LinearLayout, slot 1 the included
 * toolbar's binding, and slots 2 to 6 the views found by id. No variables are bound, so each pass
 * only clears the flags and runs the toolbar's pending work. invalidateAll, onChangeVToolbar and
 * executeBindings share the flag word under the object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineActivityEditAccountBindingImpl extends MineActivityEditAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        // For example, R.id.iv_head maps to slot 3, which the private constructor casts to
        // RoundImageView and passes on as ivHead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_vip_frame, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_head, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_username, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_loginout, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_unregstier, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineActivityEditAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MineActivityEditAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the toolbar, which onFieldChange
        // knows as local field 0.
        super(bindingComponent, root, 1
            , (com.melvovan.reccloud.customview.RoundImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(vToolbar);
        setRootTag(root);
        // Runs last, once every field is set, because it touches vToolbar and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), so a pass stays pending even though no variable exists.
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; otherwise the answer comes from the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        // Only field id 0 sets bit 0 (0x1); any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the work runs, so a change that arrives during the
            // pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
