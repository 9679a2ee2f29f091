/*
 * Connects the subtitle-removal screen's layout, which has no included layouts and no observed
 * fields, to the typed views of its superclass. The constructor maps the inflated tree into a
 * 51-slot array using the id table below. It keeps slot 0 as the private root and passes the other
 * fifty slots to the superclass constructor as typed views. Binding state is a single dirty bit:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityVideoSubtitleRemoveBindingImpl extends ActivityVideoSubtitleRemoveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no included layouts, mapBindings has no nested bindings to create.
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root, which has no entry
        // here, so the slots run from 1 to 50.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cu_temp, 1);
        sViewsWithIds.put(R.id.ll_toolbar, 2);
        sViewsWithIds.put(R.id.rl_toolbar, 3);
        sViewsWithIds.put(R.id.iv_left_one, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.fl_player, 6);
        sViewsWithIds.put(R.id.styled_player_view, 7);
        sViewsWithIds.put(R.id.v_guide_bg, 8);
        sViewsWithIds.put(R.id.iv_cover, 9);
        sViewsWithIds.put(R.id.selection_box, 10);
        sViewsWithIds.put(R.id.iv_audio, 11);
        sViewsWithIds.put(R.id.rl_guide, 12);
        sViewsWithIds.put(R.id.rl_guide_watermark_remove, 13);
        sViewsWithIds.put(R.id.ivWatermarkRemoveGuideLine, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.iv_pause_play, 16);
        sViewsWithIds.put(R.id.seek_bar, 17);
        sViewsWithIds.put(R.id.ll_progress_time_info, 18);
        sViewsWithIds.put(R.id.tv_current_time, 19);
        sViewsWithIds.put(R.id.tv_total_time, 20);
        sViewsWithIds.put(R.id.llSetting, 21);
        sViewsWithIds.put(R.id.llSelectSubtitleArea, 22);
        sViewsWithIds.put(R.id.llEraseAndModel, 23);
        sViewsWithIds.put(R.id.llAddEraseArea, 24);
        sViewsWithIds.put(R.id.tvAddEraseArea, 25);
        sViewsWithIds.put(R.id.llRemoveSubtitleModes, 26);
        // flRemoveText takes slot 27 and flRemoveLogo slot 29; the private constructor reads those
        // same slots when it fills the two GradientBorderFrameLayout fields.
        sViewsWithIds.put(R.id.flRemoveText, 27);
        sViewsWithIds.put(R.id.tvRemoveText, 28);
        sViewsWithIds.put(R.id.flRemoveLogo, 29);
        sViewsWithIds.put(R.id.tvRemoveLogo, 30);
        sViewsWithIds.put(R.id.llSelectModel, 31);
        sViewsWithIds.put(R.id.llSelectModelTips, 32);
        sViewsWithIds.put(R.id.llBasic, 33);
        sViewsWithIds.put(R.id.ivBasicCheck, 34);
        sViewsWithIds.put(R.id.tvBasic, 35);
        sViewsWithIds.put(R.id.llAdvanced, 36);
        sViewsWithIds.put(R.id.ivAdvancedCheck, 37);
        sViewsWithIds.put(R.id.tvAdvanced, 38);
        sViewsWithIds.put(R.id.tvPreview, 39);
        sViewsWithIds.put(R.id.tv_merge, 40);
        sViewsWithIds.put(R.id.llNeedPointTips, 41);
        sViewsWithIds.put(R.id.tvNumTips, 42);
        sViewsWithIds.put(R.id.iv_vip_point, 43);
        sViewsWithIds.put(R.id.tvNumber, 44);
        sViewsWithIds.put(R.id.iv_cost_tips, 45);
        sViewsWithIds.put(R.id.llNeedPointTipsOversea, 46);
        sViewsWithIds.put(R.id.tvNumberOversea, 47);
        sViewsWithIds.put(R.id.iv_vip_point_oversea, 48);
        sViewsWithIds.put(R.id.tvNumTipsOversea, 49);
        sViewsWithIds.put(R.id.iv_cost_tips_oversea, 50);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoSubtitleRemoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array size: the root plus the fifty ids above. Adding a view to the table
        // means raising this size, or its slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }

    private ActivityVideoSubtitleRemoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange can answer false to every call.
        // The casts follow the superclass's parameter order, not slot order: the first argument is
        // cuTemp from slot 1, and the third is flRemoveLogo from slot 29.
        super(bindingComponent, root, 0
                , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
                , (android.widget.FrameLayout) bindings[6]
                , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[29]
                , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[27]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
                , (com.melvovan.reccloud.customview.MultiSelectionBoxView) bindings[10]
                , (androidx.media3.ui.PlayerView) bindings[7]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (android.view.View) bindings[8]
        );
        // The root is kept privately; the superclass receives only the views with ids.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to find the root while mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the only defined bit; with a single bit, assigning and ORing give the same
            // result.
            mDirtyFlags = 0x1L;
        }
        // Schedules the pending bindings to run later instead of running them inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once, then false until
            // invalidateAll is called again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every notification is reported as not changing this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; with no expressions in the layout, no view is updated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
