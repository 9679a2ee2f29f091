/*
 * Creates the binding for an edit screen whose layout has 57 id-tagged views plus a root view, and
 * gives no data-binding variables or observable fields. The static table maps each view id to a
 * slot in the array that mapBindings fills while walking the inflated view tree. The public
 * constructor builds that array, and the private constructor casts each slot to its view type and
 * hands the views to the superclass. The dirty flag drives the rest: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it without touching
 * any view.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

/**
 * Concrete binding whose only work is locating the views; setVariable, onFieldChange and
 * executeBindings have no data to apply.
 */
public class ActivityQuaveNiaEditBindingImpl extends ActivityQuaveNiaEditBinding {

    /**
     * No included layouts are resolved here, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the bindings array; slot 0 is left for
        // the root view, which no entry in this table uses.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id cu_temp lands in slot 1, and the private constructor later
        // casts bindings[1] to StatusBarHeightView.
        sViewsWithIds.put(R.id.cu_temp, 1);
        sViewsWithIds.put(R.id.rl_toolbar, 2);
        sViewsWithIds.put(R.id.ll_left, 3);
        sViewsWithIds.put(R.id.ivBack, 4);
        sViewsWithIds.put(R.id.llTitle, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivEdit, 7);
        sViewsWithIds.put(R.id.llImport, 8);
        sViewsWithIds.put(R.id.fl_player, 9);
        sViewsWithIds.put(R.id.styled_player_view, 10);
        sViewsWithIds.put(R.id.iv_audio, 11);
        sViewsWithIds.put(R.id.rlText, 12);
        sViewsWithIds.put(R.id.ll_text, 13);
        sViewsWithIds.put(R.id.llEdit, 14);
        sViewsWithIds.put(R.id.tvEditShowContent, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.llPreview, 17);
        sViewsWithIds.put(R.id.tvChangePreview, 18);
        sViewsWithIds.put(R.id.iv_pause_play, 19);
        sViewsWithIds.put(R.id.seek_bar, 20);
        sViewsWithIds.put(R.id.ll_progress_time_info, 21);
        sViewsWithIds.put(R.id.tv_current_time, 22);
        sViewsWithIds.put(R.id.tv_total_time, 23);
        sViewsWithIds.put(R.id.iv_play, 24);
        sViewsWithIds.put(R.id.iv_pause, 25);
        sViewsWithIds.put(R.id.ivLangShowSwitch, 26);
        sViewsWithIds.put(R.id.ivDynamicDuration, 27);
        sViewsWithIds.put(R.id.ll_switch, 28);
        sViewsWithIds.put(R.id.tvTran, 29);
        sViewsWithIds.put(R.id.rvAddContent, 30);
        sViewsWithIds.put(R.id.ll_time_line, 31);
        sViewsWithIds.put(R.id.rec_video_time_line, 32);
        sViewsWithIds.put(R.id.ll_over_cps, 33);
        sViewsWithIds.put(R.id.tv_over_cps, 34);
        sViewsWithIds.put(R.id.RlBottom, 35);
        sViewsWithIds.put(R.id.ivSubSetting, 36);
        sViewsWithIds.put(R.id.ll_voice_setting, 37);
        sViewsWithIds.put(R.id.ivIvon, 38);
        sViewsWithIds.put(R.id.llBgControl, 39);
        sViewsWithIds.put(R.id.tvBgSetting, 40);
        sViewsWithIds.put(R.id.rl_time_line_bottom, 41);
        sViewsWithIds.put(R.id.fl_time_line_bottom_handle, 42);
        sViewsWithIds.put(R.id.ll_time_line_edit, 43);
        sViewsWithIds.put(R.id.ll_time_line_edit_item, 44);
        sViewsWithIds.put(R.id.ll_del, 45);
        sViewsWithIds.put(R.id.v_bottom, 46);
        sViewsWithIds.put(R.id.rlMergeAudio, 47);
        sViewsWithIds.put(R.id.ivShowPreviewTips, 48);
        sViewsWithIds.put(R.id.llPreviewMergeTips, 49);
        sViewsWithIds.put(R.id.tvPreviewModifyTips, 50);
        sViewsWithIds.put(R.id.tvPreviewTryAgain, 51);
        sViewsWithIds.put(R.id.ivClosePreviewTips, 52);
        sViewsWithIds.put(R.id.llDownSuccess, 53);
        sViewsWithIds.put(R.id.llTop, 54);
        sViewsWithIds.put(R.id.tvToCheckFile, 55);
        sViewsWithIds.put(R.id.ivClose, 56);
        sViewsWithIds.put(R.id.tvLocalSavePath, 57);
    }

    public ActivityQuaveNiaEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 slots cover the table's indexes 1 to 57 plus slot 0 for the root, so raising the
        // count is required whenever a table entry with a higher index is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityQuaveNiaEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing is observed. Each cast pairs a slot with a
        // superclass parameter by position, so a slot whose view has a different type throws
        // ClassCastException at construction, and swapping two slots of the same type compiles but
        // binds the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[35]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[37]
            , (com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine) bindings[32]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBar) bindings[20]
            , (androidx.media3.ui.PlayerView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (com.melvovan.reccloud.customview.StrokeTextViewOut) bindings[15]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[50]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[51]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[55]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[46]
            );
        // Clears the tag on the root layout view after mapBindings has read it.
        this.rlRoot.setTag(null);

        // Stores this binding on the root view so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // Ends construction with a pending rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses. It is set under the lock so it cannot
                // interleave with executeBindings clearing the flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The field starts with all 64 bits set, so this
            // returns true even before invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is not stored, because this layout
        // declares no variables to assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; no view properties are bound, so
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
