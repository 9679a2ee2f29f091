/*
 * Implements NewTvItemBinding for the new_tv_item layout. A static table maps each view id to a
 * slot number. mapBindings walks the inflated tree and fills a 36-slot array, with the root always
 * in slot 0, and the private constructor casts each slot to its field type. The layout binds no
 * variables and observes no fields. The dirty flag therefore only records whether a rebind is
 * pending: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class NewTvItemBindingImpl extends NewTvItemBinding {

    /**
     * Stays null because no included layouts need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is assigned a slot from 1 to 35. The highest slot, 35, plus the root's slot 0 is
        // why 36 is passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 1);
        sViewsWithIds.put(R.id.rl_video, 2);
        sViewsWithIds.put(R.id.rl_play, 3);
        sViewsWithIds.put(R.id.rl_left, 4);
        sViewsWithIds.put(R.id.iv_icon, 5);
        sViewsWithIds.put(R.id.ll_process, 6);
        sViewsWithIds.put(R.id.iv_creating, 7);
        sViewsWithIds.put(R.id.tv_process, 8);
        sViewsWithIds.put(R.id.tv_process_temp, 9);
        sViewsWithIds.put(R.id.tv_play, 10);
        sViewsWithIds.put(R.id.iv_edit, 11);
        sViewsWithIds.put(R.id.ll_process_fail, 12);
        sViewsWithIds.put(R.id.tv_fail_msg, 13);
        sViewsWithIds.put(R.id.fl_download, 14);
        sViewsWithIds.put(R.id.iv_download, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.llViolation, 17);
        sViewsWithIds.put(R.id.ivViolation, 18);
        sViewsWithIds.put(R.id.ll_edit, 19);
        sViewsWithIds.put(R.id.tv_name, 20);
        sViewsWithIds.put(R.id.ll_video_info, 21);
        sViewsWithIds.put(R.id.tv_data, 22);
        sViewsWithIds.put(R.id.tv_temp, 23);
        sViewsWithIds.put(R.id.tv_size, 24);
        sViewsWithIds.put(R.id.iv_process, 25);
        sViewsWithIds.put(R.id.tv_video_process, 26);
        sViewsWithIds.put(R.id.tv_wait, 27);
        sViewsWithIds.put(R.id.ll_down_fail, 28);
        sViewsWithIds.put(R.id.iv_retry, 29);
        sViewsWithIds.put(R.id.ll_video_edit, 30);
        sViewsWithIds.put(R.id.iv_down, 31);
        sViewsWithIds.put(R.id.iv_rename, 32);
        sViewsWithIds.put(R.id.iv_del, 33);
        sViewsWithIds.put(R.id.iv_select, 34);
        sViewsWithIds.put(R.id.tv_label_long_video, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NewTvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array indexed by slot. The private constructor then reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private NewTvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each slot is cast to the type the parent constructor
        // expects, so a layout whose view type differs for an id fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (com.melvovan.reccloud.ui.widgets.DownloadAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[26]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[27]
            );
        // The root exists only as this private field; the parent class has no public handle for
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the inflated root carried so that it can no longer interfere with
        // later tag-based lookups.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so that later binding lookups for that view
        // return this object.
        setRootTag(root);
        // Runs last, once every field is set, so that the first scheduled rebind sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since no variables need their own flags.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding. The check runs under the same lock
            // as every other access to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions to apply, so clearing the flag is all this does.
        // Afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
