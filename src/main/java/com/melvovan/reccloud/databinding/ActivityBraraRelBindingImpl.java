/*
 * Concrete binding for the activity_img_to_video layout. Two static tables tell mapBindings where
 * each identified view and the included toolbar sit in a 17-slot array, and the constructor hands
 * those slots to the superclass. No variables or expressions are bound, so the remaining work is
 * keeping the toolbar binding in step. mDirtyFlags is read and written under synchronized(this):
 * bit 0x1 is set when the toolbar changes, and 0x2 is set by invalidateAll.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBraraRelBindingImpl extends ActivityBraraRelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, slot 1 the main_view_toolbar_b include and slots 2 to
        // 16 the ids below, 17 in all. setIncludes(0, ...) places the include under the view in
        // slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar_b"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar_b});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor reads. For example, fl_adapt goes to
        // slot 6, which is cast to GradientBorderFrameLayout and becomes the superclass's first
        // view argument.
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_upload, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_img, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_img, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_replace, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_adapt, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlBottom, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llMerge, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_merge, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llPoint, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ic_vip, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvNumber, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_free, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_recommend, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llAiTips, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ai_report, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBraraRelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBraraRelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is the only observed field, with
        // local id 0 as handled in onFieldChange. Arguments follow the superclass parameter order,
        // not slot order.
        super(bindingComponent, root, 1
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar binding's container, so rebind requests raised by the
        // toolbar are routed through this one.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending toolbar bit and the all-ones start value are
                // replaced by the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // No variables exist here; nothing is stored and true is returned for every id.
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
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        // Field id 0 is a change to the whole toolbar object; any other field id returns false
        // without setting a flag.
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
            // Flags are cleared before the toolbar runs, so a change arriving during that pass
            // sets a fresh bit for the next one.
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
