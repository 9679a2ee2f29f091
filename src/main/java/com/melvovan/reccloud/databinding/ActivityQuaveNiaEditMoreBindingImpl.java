/*
 * Connects one activity layout's view tree to typed references, for a layout that has no binding
 * variables or expressions. A static table gives each view id a slot in the array that mapBindings
 * fills from the root. The private constructor casts those slots to their widget types and passes
 * them to the superclass in its parameter order. A single dirty-flag word tracks whether a rebind
 * is pending: the constructor marks it dirty and schedules a pass, and executeBindings only clears
 * it because there is nothing to write into the views.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityQuaveNiaEditMoreBindingImpl extends ActivityQuaveNiaEditMoreBinding {

    /**
     * Stays null, so mapBindings treats no child layout as an include with a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; each id's value is the index at which its view lands
     * in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 59 with no gaps or repeats, and slot 0 is left for the root view,
        // which is why the array size passed below is 60.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id ivBack is stored at bindings[4], and the constructor casts
        // that slot to ImageView as its sixth view argument. Renumbering an entry here without
        // moving the matching cast puts a different view into that argument, and a view of another
        // type throws ClassCastException.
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
        sViewsWithIds.put(R.id.llVoice, 26);
        sViewsWithIds.put(R.id.ivVoiceHead, 27);
        sViewsWithIds.put(R.id.ivVoiceName, 28);
        sViewsWithIds.put(R.id.ivLangShowSwitch, 29);
        sViewsWithIds.put(R.id.ivDynamicDuration, 30);
        sViewsWithIds.put(R.id.ll_switch, 31);
        sViewsWithIds.put(R.id.tvTran, 32);
        sViewsWithIds.put(R.id.rvAddContent, 33);
        sViewsWithIds.put(R.id.ll_time_line, 34);
        sViewsWithIds.put(R.id.rec_video_time_line, 35);
        sViewsWithIds.put(R.id.ll_over_cps, 36);
        sViewsWithIds.put(R.id.tv_over_cps, 37);
        sViewsWithIds.put(R.id.RlBottom, 38);
        sViewsWithIds.put(R.id.ivSubSetting, 39);
        sViewsWithIds.put(R.id.llBgControl, 40);
        sViewsWithIds.put(R.id.tvBgSetting, 41);
        sViewsWithIds.put(R.id.rl_time_line_bottom, 42);
        sViewsWithIds.put(R.id.fl_time_line_bottom_handle, 43);
        sViewsWithIds.put(R.id.ll_time_line_edit, 44);
        sViewsWithIds.put(R.id.ll_speaker_setting, 45);
        sViewsWithIds.put(R.id.ll_time_line_edit_item, 46);
        sViewsWithIds.put(R.id.ll_del, 47);
        sViewsWithIds.put(R.id.v_bottom, 48);
        sViewsWithIds.put(R.id.rlMergeAudio, 49);
        sViewsWithIds.put(R.id.ivShowPreviewTips, 50);
        sViewsWithIds.put(R.id.llPreviewMergeTips, 51);
        sViewsWithIds.put(R.id.tvPreviewModifyTips, 52);
        sViewsWithIds.put(R.id.tvPreviewTryAgain, 53);
        sViewsWithIds.put(R.id.ivClosePreviewTips, 54);
        sViewsWithIds.put(R.id.llDownSuccess, 55);
        sViewsWithIds.put(R.id.llTop, 56);
        sViewsWithIds.put(R.id.tvToCheckFile, 57);
        sViewsWithIds.put(R.id.ivClose, 58);
        sViewsWithIds.put(R.id.tvLocalSavePath, 59);
    }

    public ActivityQuaveNiaEditMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a 60-element array, indexed by the table
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 0 passed to super is the number of observable local fields, so onFieldChange
     * never has a field to react to.
     */
    private ActivityQuaveNiaEditMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is passed as the RelativeLayout that becomes rlRoot; every other
        // argument must sit at the position the superclass constructor expects for that view.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[38]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.FrameLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[26]
            , (com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine) bindings[35]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBar) bindings[20]
            , (androidx.media3.ui.PlayerView) bindings[10]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (com.melvovan.reccloud.customview.StrokeTextViewOut) bindings[15]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[52]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[53]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[57]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[48]
            );
        // Clears whatever tag the root carried from the layout before setRootTag attaches this
        // binding to the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit. It replaces that value with
        // 0x1 and asks for the first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because the layout has no variables; any nonzero value means a
            // rebind is due.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables, so every id is reported as set and the value is dropped without being
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions in the layout, this pass has nothing to push into views. It only clears
     * the flags, after which hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
