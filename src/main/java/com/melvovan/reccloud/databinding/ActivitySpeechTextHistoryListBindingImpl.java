/*
 * Binds the activity_speech_text_history_list layout into 15 slots and fills the fields of its
 * abstract parent. Slot 1 is the llContent LinearLayout, which holds the main_view_toolbar_b
 * include; that include's binding goes into slot 2 as vToolbar. No variables are bound, so the
 * work is bookkeeping in mDirtyFlags, where 0x1 marks a change reported by vToolbar and 0x2 a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are also
 * forwarded to vToolbar.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpeechTextHistoryListBindingImpl extends ActivitySpeechTextHistoryListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots, indices 0 to 14; the constructor gives mapBindings the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"main_view_toolbar_b"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar_b});
        // Id lookups fill slots 3 to 14. Slots 0 (rlRoot) and 1 (llContent) are not listed, and
        // their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTips, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTabRec, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTabLocal, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTabSpace, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llThirdParty, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_multi, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.refresh_layout, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.re_speech_text_history_list, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_del, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_del, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_del, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.v_bottom, 14);
    }

    public ActivitySpeechTextHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySpeechTextHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is vToolbar at local field id 0. The casts follow the parent
        // constructor's parameter order, so bindings[13] comes first as ivDel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[2]
            );
        this.llContent.setTag(null);
        this.rlRoot.setTag(null);
        // Makes vToolbar a child of this binding; the overrides below forward to it.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to exactly 0x2, dropping any pending 0x1, then invalidates vToolbar before
     * scheduling this binding's rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * A pending vToolbar counts here even when this mask is 0; the child is asked after the lock
     * is released.
     */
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

    /**
     * The layout declares no variables, so every variableId returns true and nothing is kept.
     */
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
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-binding change of vToolbar sets 0x1 and asks for a rebind by returning true; other
     * field ids return false.
     */
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        // field id 0 stands for a change of the whole binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask first, so a flag set while vToolbar executes is not lost. This binding
     * writes no view itself.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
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
