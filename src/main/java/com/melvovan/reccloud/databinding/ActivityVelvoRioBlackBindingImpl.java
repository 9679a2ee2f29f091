/*
 * Concrete binding for the layout behind ActivityVelvoRioBlackBinding: it locates the layout's
 * views once, passes them to the superclass constructor and runs the rebinding of one included
 * layout. Two static tables steer the lookup: sIncludes puts the view_down_success include in slot
 * 1, and sViewsWithIds gives slots 2 to 77 to view ids, with slot 0 being the root. This binding
 * holds no variables of its own, so executeBindings only clears the dirty flags and forwards to
 * the included binding. Dirty state lives in mDirtyFlags and is read and written while holding
 * this object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityVelvoRioBlackBindingImpl extends ActivityVelvoRioBlackBinding {

    /**
     * Shared by every instance; describes which slot each included layout fills, so it is built
     * once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 78 slots: slot 0 for the root, slot 1 for the include, and slots 2 through 77 for the 76
        // ids below; the same 78 is passed to mapBindings and must stay equal to it.
        sIncludes = new ViewDataBinding.IncludedLayouts(78);
        // The first argument 0 means the include sits inside the view at slot 0, the root; its
        // binding goes into slot 1 and is inflated from R.layout.view_down_success.
        sIncludes.setIncludes(0, 
            new String[] {"view_down_success"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.view_down_success});
        // Slot numbers here are the indices the private constructor reads: cu_temp maps to 2, and
        // bindings[2] is cast to StatusBarHeightView as the first view argument passed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cu_temp, 2);
        sViewsWithIds.put(R.id.rl_toolbar, 3);
        sViewsWithIds.put(R.id.ll_left, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.llTitle, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivEdit, 8);
        sViewsWithIds.put(R.id.llImport, 9);
        sViewsWithIds.put(R.id.flTop, 10);
        sViewsWithIds.put(R.id.fl_player, 11);
        sViewsWithIds.put(R.id.styled_player_view, 12);
        sViewsWithIds.put(R.id.iv_cover, 13);
        sViewsWithIds.put(R.id.v_guide_bg, 14);
        sViewsWithIds.put(R.id.selection_box, 15);
        sViewsWithIds.put(R.id.iv_audio, 16);
        sViewsWithIds.put(R.id.ll_text, 17);
        sViewsWithIds.put(R.id.iv_play, 18);
        sViewsWithIds.put(R.id.iv_pause, 19);
        sViewsWithIds.put(R.id.rl_guide, 20);
        sViewsWithIds.put(R.id.rl_guide_watermark_remove, 21);
        sViewsWithIds.put(R.id.ivWatermarkRemoveGuideLine, 22);
        sViewsWithIds.put(R.id.iv_pause_play, 23);
        sViewsWithIds.put(R.id.seek_bar, 24);
        sViewsWithIds.put(R.id.ll_progress_time_info, 25);
        sViewsWithIds.put(R.id.tv_current_time, 26);
        sViewsWithIds.put(R.id.tv_total_time, 27);
        sViewsWithIds.put(R.id.fl_setting_container, 28);
        sViewsWithIds.put(R.id.ll_switch, 29);
        sViewsWithIds.put(R.id.tvTran, 30);
        sViewsWithIds.put(R.id.rvAddContent, 31);
        sViewsWithIds.put(R.id.rec_video_time_line, 32);
        sViewsWithIds.put(R.id.cv_tab, 33);
        sViewsWithIds.put(R.id.ll_tab, 34);
        sViewsWithIds.put(R.id.ll_tab_lang, 35);
        sViewsWithIds.put(R.id.iv_tab_lang, 36);
        sViewsWithIds.put(R.id.ll_tab_style, 37);
        sViewsWithIds.put(R.id.iv_tab_style, 38);
        sViewsWithIds.put(R.id.ll_tab_clear, 39);
        sViewsWithIds.put(R.id.iv_tab_clear, 40);
        sViewsWithIds.put(R.id.rl_time_line_bottom, 41);
        sViewsWithIds.put(R.id.fl_time_line_bottom_handle, 42);
        sViewsWithIds.put(R.id.ll_time_line_edit, 43);
        sViewsWithIds.put(R.id.ll_del, 44);
        sViewsWithIds.put(R.id.llSetting, 45);
        sViewsWithIds.put(R.id.svSetting, 46);
        sViewsWithIds.put(R.id.llLang, 47);
        sViewsWithIds.put(R.id.tvTargetLang, 48);
        sViewsWithIds.put(R.id.llSelectSubtitleArea, 49);
        sViewsWithIds.put(R.id.tv_select_subtitle, 50);
        sViewsWithIds.put(R.id.iv_select_subtitle, 51);
        sViewsWithIds.put(R.id.llEraseAndModel, 52);
        sViewsWithIds.put(R.id.llAddEraseArea, 53);
        sViewsWithIds.put(R.id.tvAddEraseArea, 54);
        sViewsWithIds.put(R.id.llRemoveSubtitleModes, 55);
        sViewsWithIds.put(R.id.flRemoveText, 56);
        sViewsWithIds.put(R.id.tvRemoveText, 57);
        sViewsWithIds.put(R.id.flRemoveLogo, 58);
        sViewsWithIds.put(R.id.tvRemoveLogo, 59);
        sViewsWithIds.put(R.id.llSelectModel, 60);
        sViewsWithIds.put(R.id.llSelectModelTips, 61);
        sViewsWithIds.put(R.id.llBasic, 62);
        sViewsWithIds.put(R.id.ivBasicCheck, 63);
        sViewsWithIds.put(R.id.tvBasic, 64);
        sViewsWithIds.put(R.id.llAdvanced, 65);
        sViewsWithIds.put(R.id.ivAdvancedCheck, 66);
        sViewsWithIds.put(R.id.tvAdvanced, 67);
        sViewsWithIds.put(R.id.rl_merge, 68);
        sViewsWithIds.put(R.id.tv_merge, 69);
        sViewsWithIds.put(R.id.llFree, 70);
        sViewsWithIds.put(R.id.tvRecommend, 71);
        sViewsWithIds.put(R.id.llGenerateTips, 72);
        sViewsWithIds.put(R.id.iv_vip_point, 73);
        sViewsWithIds.put(R.id.tvCost, 74);
        sViewsWithIds.put(R.id.tvTips, 75);
        sViewsWithIds.put(R.id.iv_cost_tips, 76);
        // v_bottom takes the last slot, 77, which is why the array needs 78 entries.
        sViewsWithIds.put(R.id.v_bottom, 77);
    }
    /**
     * Public entry point: mapBindings walks the root view and fills a 78-slot array using the two
     * static tables, then delegates to the private constructor.
     */
    public ActivityVelvoRioBlackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; each slot is cast to the exact type the superclass constructor
     * expects at that position.
     */
    private ActivityVelvoRioBlackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, here only the included binding, which
        // onFieldChange treats as local field 0. Argument order follows the superclass
        // constructor, not slot order: for example the second argument is bindings[33] cast to
        // CardView, and bindings[0] becomes rlRoot.
        super(bindingComponent, root, 1
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.widget.FrameLayout) bindings[11]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[58]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[13]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[6]
            , (com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine) bindings[32]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBar) bindings[24]
            , (com.melvovan.reccloud.customview.MultiSelectionBoxView) bindings[15]
            , (androidx.media3.ui.PlayerView) bindings[12]
            , (android.widget.ScrollView) bindings[46]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[14]
            );
        // Registers the included binding as contained, so it is treated as part of this binding
        // rather than as a separate, independent one.
        setContainedBinding(this.ivDownSuccess);
        // Clears the tag the root view carried while mapBindings located views.
        this.rlRoot.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the included layout gets bound
        // even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit documented beside mDirtyFlags; it replaces any bits
                // set before.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, since a full rebind of this layout must reach its
        // include as well.
        ivDownSuccess.invalidateAll();
        // Queues executeBindings to run later instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against writers on other threads such as
        // onChangeIvDownSuccess.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock because the included binding keeps its own dirty state.
        if (ivDownSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable ids are handled: nothing is stored, and the method returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to the included binding so that both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the included binding, the only local field given the count of 1 in the
     * constructor; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvDownSuccess((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other fieldId leaves the flags
     * unchanged and returns false.
     */
    private boolean onChangeIvDownSuccess(com.melvovan.reccloud.databinding.ViewDownSuccessBinding IvDownSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in the bit rather than assigning, so a full-rebind bit that is already
                    // set is kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are reset under the lock before the work, so a change that arrives while the
        // include is being bound sets a bit again and is handled on the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flags: 0x1L = ivDownSuccess, 0x2L = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
