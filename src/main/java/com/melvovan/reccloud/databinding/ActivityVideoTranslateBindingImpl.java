/*
 * Connects the video-translate screen's layout to typed view references and keeps the dirty-state
 * bookkeeping the data-binding library expects. A static table maps each view id to a slot number.
 * The public constructor has the library walk the view tree into an array by those slots. The
 * private constructor passes each slot, cast to its view class, to the parent, tags the root and
 * requests a first pass. mDirtyFlags is guarded by the instance lock: invalidateAll sets it and
 * executeBindings clears it, and the pass touches no views because no variables or observed fields
 * are held.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityVideoTranslateBindingImpl extends ActivityVideoTranslateBinding  {

    /**
     * Stays null, so mapBindings receives no include table and treats no child view as an included
     * layout binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots run from 1 to 86 in table order, and
     * slot 0 is kept for the root view, which needs no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the index read in the private constructor. For example,
        // R.id.cu_temp goes to slot 1, and bindings[1] is cast to StatusBarHeightView for the
        // cuTemp argument.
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
        sViewsWithIds.put(R.id.svSetting, 22);
        sViewsWithIds.put(R.id.llRecognitionSetting, 23);
        sViewsWithIds.put(R.id.llRecognitionTips, 24);
        sViewsWithIds.put(R.id.llRecognitionSegment, 25);
        sViewsWithIds.put(R.id.tvRecognitionOcr, 26);
        sViewsWithIds.put(R.id.tvRecognitionAsr, 27);
        sViewsWithIds.put(R.id.llContentSetting, 28);
        sViewsWithIds.put(R.id.llLangMine, 29);
        sViewsWithIds.put(R.id.tvLangMine, 30);
        sViewsWithIds.put(R.id.llLangTarget, 31);
        sViewsWithIds.put(R.id.tvLangTarget, 32);
        sViewsWithIds.put(R.id.llVoiceSettingHeader, 33);
        sViewsWithIds.put(R.id.llVoiceSettingSegment, 34);
        sViewsWithIds.put(R.id.tvVoiceCloneTab, 35);
        sViewsWithIds.put(R.id.tvAiDubbingTab, 36);
        sViewsWithIds.put(R.id.llRealVoice, 37);
        sViewsWithIds.put(R.id.ivRealVoicePoint, 38);
        sViewsWithIds.put(R.id.tvRealVoicePoint, 39);
        sViewsWithIds.put(R.id.tvRealVoiceFree, 40);
        sViewsWithIds.put(R.id.ivChooseRealVoice, 41);
        sViewsWithIds.put(R.id.llVoiceType, 42);
        sViewsWithIds.put(R.id.ivChooseMoreVoice, 43);
        sViewsWithIds.put(R.id.llVoiceAll, 44);
        sViewsWithIds.put(R.id.tvVoiveTitle, 45);
        sViewsWithIds.put(R.id.llVoice, 46);
        sViewsWithIds.put(R.id.ivVoiceHead, 47);
        sViewsWithIds.put(R.id.ivVoiceName, 48);
        sViewsWithIds.put(R.id.iv_go, 49);
        sViewsWithIds.put(R.id.tvGrey, 50);
        sViewsWithIds.put(R.id.vVoiceSettingDivider, 51);
        sViewsWithIds.put(R.id.llSelectSubtitleArea, 52);
        sViewsWithIds.put(R.id.tv_select_subtitle, 53);
        sViewsWithIds.put(R.id.iv_select_subtitle, 54);
        sViewsWithIds.put(R.id.llEraseAndModel, 55);
        sViewsWithIds.put(R.id.llAddEraseArea, 56);
        sViewsWithIds.put(R.id.tvAddEraseArea, 57);
        sViewsWithIds.put(R.id.llRemoveSubtitleModes, 58);
        sViewsWithIds.put(R.id.flRemoveText, 59);
        sViewsWithIds.put(R.id.tvRemoveText, 60);
        sViewsWithIds.put(R.id.flRemoveLogo, 61);
        sViewsWithIds.put(R.id.tvRemoveLogo, 62);
        sViewsWithIds.put(R.id.llSelectModel, 63);
        sViewsWithIds.put(R.id.llSelectModelTips, 64);
        sViewsWithIds.put(R.id.llBasic, 65);
        sViewsWithIds.put(R.id.ivBasicCheck, 66);
        sViewsWithIds.put(R.id.tvBasic, 67);
        sViewsWithIds.put(R.id.llAdvanced, 68);
        sViewsWithIds.put(R.id.ivAdvancedCheck, 69);
        sViewsWithIds.put(R.id.tvAdvanced, 70);
        // RlBottom and rl_bottom are separate id constants and land in slots 71 and 72. Slot 71 is
        // the first view passed to the parent constructor.
        sViewsWithIds.put(R.id.RlBottom, 71);
        sViewsWithIds.put(R.id.rl_bottom, 72);
        sViewsWithIds.put(R.id.rl_merge, 73);
        sViewsWithIds.put(R.id.tv_merge_loading, 74);
        sViewsWithIds.put(R.id.tv_merge, 75);
        sViewsWithIds.put(R.id.llNeedPointTips, 76);
        sViewsWithIds.put(R.id.tvNumTips, 77);
        sViewsWithIds.put(R.id.iv_vip_point, 78);
        sViewsWithIds.put(R.id.tvNumber, 79);
        sViewsWithIds.put(R.id.iv_cost_tips, 80);
        sViewsWithIds.put(R.id.tvTipsFree, 81);
        sViewsWithIds.put(R.id.tv_recommend, 82);
        sViewsWithIds.put(R.id.rlFirstIntoTips, 83);
        sViewsWithIds.put(R.id.tvFirst, 84);
        sViewsWithIds.put(R.id.tvTwo, 85);
        // tvIKnow takes slot 86, the highest, which is why the public constructor sizes the
        // bindings array at 87.
        sViewsWithIds.put(R.id.tvIKnow, 86);
    }
    /**
     * The root RelativeLayout taken from slot 0. In this class it is used only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an Object array of 87 entries. Each view whose id is in
        // sViewsWithIds is stored at its mapped slot, and the root itself is stored at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The view arguments follow the parent's
        // parameter order, not slot order, so each cast must match both that parameter type and
        // the view class in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[71]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[61]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[59]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
            , (com.melvovan.reccloud.customview.MultiSelectionBoxView) bindings[10]
            , (androidx.media3.ui.PlayerView) bindings[7]
            , (android.widget.ScrollView) bindings[22]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[75]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[51]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root view carried from the layout now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding as a tag on root so the library can return this existing binding for
        // that view instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass. Until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit 0x1. Any non-zero value
                // counts as pending, so one bit is enough.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the library's scheduling never runs while this
        // binding's lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while mDirtyFlags is non-zero, for example right after construction, and
        // false once executeBindings has cleared it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is checked or stored: every id and value is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observed fields, so this reports false for every change.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables to push into views, the pass only clears the flag under the same lock
        // that invalidateAll and hasPendingBindings use. Later calls to hasPendingBindings then
        // return false until invalidateAll sets the flag again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
