/*
 * Concrete binding for a layout made of a root LinearLayout, an included main_view_toolbar_b and
 * 33 identified views. mapBindings uses the static tables to fill a 35-slot array, and the private
 * constructor casts each slot to the type its superclass parameter expects. Nothing is bound from
 * variables, so invalidation, pending checks, lifecycle owner and execution are each forwarded to
 * the toolbar binding. mDirtyFlags, guarded by synchronized(this), holds bit 0x1 for a toolbar
 * change and 0x2 for a full invalidate.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCustomBraraRelBindingImpl extends ActivityCustomBraraRelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 35 slots: slot 0 for the root, slot 1 for the include and slots 2 to 34 for the ids
        // below. setIncludes(0, ...) places the include under the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar_b"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar_b});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id names the array slot read by the private constructor. For example, ed_content
        // goes to slot 7, which is cast to EditText and passed as the first view argument; a view
        // of another type in the layout would throw ClassCastException when the binding is built.
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llContent, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_upload, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_img, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_img, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_replace, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ed_content, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.view_empty, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_text_num, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_text_del, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_ai_optimize, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_watermark_card, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.switchWatermark, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llAiTips, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ai_report, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_bottom_area, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSensitive, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSensitive, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_config_bar, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_resolution_chip, 20);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_duration_chip, 21);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_aspect_ratio_chip, 22);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_audio_chip, 23);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_audio, 24);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_audio, 25);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlBottom, 26);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llMerge, 27);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_merge, 28);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_free, 29);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_recommend, 30);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llPoint, 31);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ic_vip, 32);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvNumber, 33);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivCostTips, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomBraraRelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 35-entry array in one walk of the root view tree before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityCustomBraraRelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the toolbar binding alone. Slots are listed in the
        // superclass parameter order, not slot order: slot 32 (ic_vip) is third as an ImageView,
        // and slot 1, the toolbar binding, is second to last.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.melvovan.reccloud.customview.QuaveRioSwitchView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[1]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag; setRootTag below then records this binding on the root so a
        // later bind on the same view can find it.
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar binding's container, so rebind requests from the toolbar
        // go through this binding.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        // Runs only after all fields are set, so the first binding pass sees the complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones start value and any toolbar
                // bit with the full-rebind bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own bindings also rerun on the next pass.
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding's flags are non-zero or the toolbar still has
            // bindings to run.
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
        // No variables are declared; nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base class gets the owner first, then the toolbar, so both layouts observe the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        // Only field id 0, a change to the whole toolbar object, marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 full-rebind bit already set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so a change raised while the toolbar runs sets a new bit
            // for the next pass.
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
