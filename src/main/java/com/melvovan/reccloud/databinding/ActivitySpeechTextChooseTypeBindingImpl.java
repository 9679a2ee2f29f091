/*
 * Wraps an inflated screen layout of 21 binding slots. The constructor has mapBindings find each
 * view through the include table and the id-to-slot table, hands the typed views to the
 * superclass, and links the included ViewStTemplateBinding held in ivBottom as a child. No
 * variables are bound, so the only state is the mDirtyFlags bit mask: 0x1 records a change
 * reported by ivBottom and 0x2 records a full invalidation. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the same call on to ivBottom, so the child is
 * refreshed, observed and rebound together with this binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpeechTextChooseTypeBindingImpl extends ActivitySpeechTextChooseTypeBinding {

    /**
     * Slot 1 of the bindings array is the container of an include of view_st_template, and that
     * include's binding goes into slot 2, which becomes ivBottom.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 21 is the slot count: the highest index used below, 20, plus one. The constructor passes
        // the same count to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, 
            new String[] {"view_st_template"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.view_st_template});
        // Ids listed here fill slots 3 to 20. Slots 0 and 1, the root RelativeLayout and the
        // FrameLayout, are not listed, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cu_temp, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_toolbar, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTitle, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivBack, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llEditName, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTitle, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivEdit, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.fl_player, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styled_player_view, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_audio, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_bottom, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_pause_play, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_progress_time_info, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_current_time, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvDuration, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivPlay, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.v_bottom, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivitySpeechTextChooseTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySpeechTextChooseTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the only one being ivBottom at local field
        // id 0. Each cast must match the superclass parameter order; for example, slot 0 becomes
        // rlRoot and slot 3 the StatusBarHeightView.
        super(bindingComponent, root, 1
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (com.melvovan.reccloud.databinding.ViewStTemplateBinding) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
            , (androidx.media3.ui.PlayerView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[20]
            );
        // Registers ivBottom as a child of this binding; the overrides below forward invalidation,
        // lifecycle and execution to it.
        setContainedBinding(this.ivBottom);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than ORing it, so a pending 0x1 from ivBottom is replaced; both lead to
     * the same pass in executeBindings. The child is invalidated before requestRebind schedules
     * this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        ivBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own mask under the lock, then asks ivBottom outside it, so a pending child counts
     * even when this mask is 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ivBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every variableId returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ivBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvBottom((com.melvovan.reccloud.databinding.ViewStTemplateBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 the 0x1 flag is set and true asks for a rebind; any other field id changes
     * nothing and returns false.
     */
    private boolean onChangeIvBottom(com.melvovan.reccloud.databinding.ViewStTemplateBinding ivBottom, int fieldId) {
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
     * Clears the mask before any work, so a flag set while ivBottom executes marks this binding
     * dirty again. No view of this layout is written; the only work is ivBottom's pending
     * bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(ivBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ivBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
