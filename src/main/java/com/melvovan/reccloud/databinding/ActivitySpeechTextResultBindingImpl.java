/*
 * Concrete binding for the speech text result layout. It maps view ids to slots in an 18-entry
 * array, lets mapBindings fill the array from the inflated tree, and passes the slots to the base
 * class fields. With no binding variables, its runtime job is coordinating three nested bindings,
 * the toolbar, the AI pane and the summary pane. Their change notifications set bits in
 * mDirtyFlags, and executeBindings clears those bits and runs each child. invalidateAll,
 * hasPendingBindings and setLifecycleOwner fan out to the same three children.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpeechTextResultBindingImpl extends ActivitySpeechTextResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is rlAi and slot 2 is rlSummary. Each setIncludes call names
        // the layout included under that slot and its target slot: the toolbar goes to 3,
        // home_st_ai to 4 and home_st_ai_summary to 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {3},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"home_st_ai"},
            new int[] {4},
            new int[] {com.melvovan.reccloud.R.layout.home_st_ai});
        sIncludes.setIncludes(2, 
            new String[] {"home_st_ai_summary"},
            new int[] {5},
            new int[] {com.melvovan.reccloud.R.layout.home_st_ai_summary});
        // Ids fill slots 6 through 17, after the six slots used by the three containers and three
        // includes, so every index stays below 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_main_bg, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_home, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ed_content_home, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_home, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_tab_rec, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_rec, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_ai, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_tab_video, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_video, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_tab_summary, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_tab_mine, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_tab_mine, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public ActivitySpeechTextResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the slot array the private constructor reads
        // from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySpeechTextResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields match the three onFieldChange cases. The slot order here must
        // match the abstract constructor's parameter order, or a cast fails or a view lands in the
        // wrong field.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[8]
            , (com.melvovan.reccloud.databinding.HomeStAiBinding) bindings[4]
            , (com.melvovan.reccloud.databinding.HomeStAiSummaryBinding) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[3]
            );
        // Registers each nested binding as contained in this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.iAi);
        setContainedBinding(this.iSummary);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        // rlAi and rlSummary are reached through the base class fields, unlike the root, which
        // only gets the private boundView0; all three have their tag reset to null once stored.
        this.rlAi.setTag(null);
        this.rlSummary.setTag(null);
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root view so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because it calls into all three nested
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all earlier bits with 0x8, the full-rebind bit. Bits 0x1, 0x2 and 0x4
                // belong to iAi, iSummary and vToolbar.
                mDirtyFlags = 0x8L;
        }
        vToolbar.invalidateAll();
        iAi.invalidateAll();
        iSummary.invalidateAll();
        // The children are invalidated before the rebind is scheduled, so the same pass refreshes
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flags are checked first under the lock, then each child in turn; the
        // first true answer ends the scan.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        if (iAi.hasPendingBindings()) {
            return true;
        }
        if (iSummary.hasPendingBindings()) {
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
        iAi.setLifecycleOwner(lifecycleOwner);
        iSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // In this switch 0 is iAi, 1 is iSummary and 2 is vToolbar; the numbering differs from the
        // order used in invalidateAll. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIAi((com.melvovan.reccloud.databinding.HomeStAiBinding) object, fieldId);
            case 1 :
                return onChangeISummary((com.melvovan.reccloud.databinding.HomeStAiSummaryBinding) object, fieldId);
            case 2 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIAi(com.melvovan.reccloud.databinding.HomeStAiBinding IAi, int fieldId) {
        // Only fieldId 0 marks a change. For example, with flags at 0x4, a change from iAi makes
        // them 0x5 and returns true; any other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeISummary(com.melvovan.reccloud.databinding.HomeStAiSummaryBinding ISummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported during their
            // execution sets a bit again and is kept.
            mDirtyFlags = 0;
        }
        // No views of this layout are written here; the pass only runs pending work in vToolbar,
        // iAi and iSummary, in that order.
        executeBindingsOn(vToolbar);
        executeBindingsOn(iAi);
        executeBindingsOn(iSummary);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
