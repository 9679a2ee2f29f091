/*
 * Binds the long-video detail layout to typed view fields without any data variables. The static
 * table gives each of 34 view IDs a slot from 1 to 34. The public constructor has mapBindings walk
 * the root view into a 35-entry array, and the private constructor casts those entries into the
 * superclass fields while keeping slot 0, the root LinearLayout, for itself. The dirty-flag
 * methods share one long under the instance lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityTextLongVideoDetailBindingImpl extends ActivityTextLongVideoDetailBinding {

    /**
     * Null, so mapBindings resolves no included layouts and only the ID table decides where views
     * land.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view's resource ID to its slot in the array mapBindings returns; slots must be
        // distinct and below 35.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.ll_left, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(R.id.llTitle, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivEdit, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
        sViewsWithIds.put(R.id.fl_img, 8);
        sViewsWithIds.put(R.id.styled_player_view, 9);
        sViewsWithIds.put(R.id.iv_video_cover, 10);
        sViewsWithIds.put(R.id.iv_scene_image, 11);
        sViewsWithIds.put(R.id.ll_text, 12);
        sViewsWithIds.put(R.id.ll_error, 13);
        sViewsWithIds.put(R.id.iv_error, 14);
        sViewsWithIds.put(R.id.tv_fail_msg, 15);
        sViewsWithIds.put(R.id.ll_retry, 16);
        sViewsWithIds.put(R.id.iv_retry, 17);
        sViewsWithIds.put(R.id.segment_indicator, 18);
        sViewsWithIds.put(R.id.ll_content, 19);
        sViewsWithIds.put(R.id.iv_pause_play, 20);
        sViewsWithIds.put(R.id.ll_progress_time_info, 21);
        sViewsWithIds.put(R.id.tv_current_time, 22);
        sViewsWithIds.put(R.id.tv_total_time, 23);
        sViewsWithIds.put(R.id.iv_subtitle, 24);
        sViewsWithIds.put(R.id.iv_speaker, 25);
        sViewsWithIds.put(R.id.re_scene, 26);
        sViewsWithIds.put(R.id.llSensitive, 27);
        sViewsWithIds.put(R.id.tvSensitive, 28);
        sViewsWithIds.put(R.id.rlBottom, 29);
        sViewsWithIds.put(R.id.llMerge, 30);
        sViewsWithIds.put(R.id.tv_merge, 31);
        sViewsWithIds.put(R.id.llPoint, 32);
        sViewsWithIds.put(R.id.llAiTips, 33);
        sViewsWithIds.put(R.id.tv_ai_report, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTextLongVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is slot 0 for the root plus the 34 table entries, so a new table entry needs a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityTextLongVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange has nothing to
        // handle. Arguments follow the superclass parameter order, not slot order: the first is
        // slot 8 (fl_img) and the second is slot 3 (ivBack). Swapping two arguments of the same
        // type would attach the wrong view with no error.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melvovan.reccloud.ui.widgets.SegmentIndicatorView) bindings[18]
            , (androidx.media3.ui.PlayerView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 holds the root, which has no table entry; setRootTag then records this binding on
        // the root view so the library can find it from there.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags takes this lock, so the value set here is visible to
        // hasPendingBindings and executeBindings on any thread.
        synchronized(this) {
                // Only bit 0 is used, because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the field's all-ones starting value
            // before invalidateAll narrows it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every ID is ignored but still reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, since no view receives a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
