package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.home_dialog_choose_tv_subtitles with no variables; slot 0 is the root LinearLayout.
 */
public class HomeDialogChooseTvSubtitlesBindingImpl extends HomeDialogChooseTvSubtitlesBinding  {

    /**
     * This layout has no include tags, so there is no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is a slot index into the bindings array and must match the cast at the same
        // index in the constructor below. Slot 0 is the root, and slots 1 to 25 are the views with
        // ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.colorPickerView, 1);
        sViewsWithIds.put(R.id.colorValue, 2);
        sViewsWithIds.put(R.id.colorValueLayout, 3);
        sViewsWithIds.put(R.id.confirmIv, 4);
        sViewsWithIds.put(R.id.ll_choose_bottom, 5);
        sViewsWithIds.put(R.id.ll_choose_canter, 6);
        sViewsWithIds.put(R.id.ll_choose_top, 7);
        sViewsWithIds.put(R.id.rl_bg, 8);
        sViewsWithIds.put(R.id.rv_bord, 9);
        sViewsWithIds.put(R.id.rv_color, 10);
        sViewsWithIds.put(R.id.tvClose, 11);
        sViewsWithIds.put(R.id.tv_font_control_size_add, 12);
        sViewsWithIds.put(R.id.tv_font_control_size_reduce, 13);
        sViewsWithIds.put(R.id.tv_ok, 14);
        sViewsWithIds.put(R.id.tv_open_control, 15);
        sViewsWithIds.put(R.id.tv_position_bottom, 16);
        sViewsWithIds.put(R.id.tv_setting_show, 17);
        sViewsWithIds.put(R.id.tv_width_control_width_add, 18);
        sViewsWithIds.put(R.id.tv_width_control_width_reduce, 19);
        sViewsWithIds.put(R.id.tv_position_center, 20);
        sViewsWithIds.put(R.id.tv_position_top, 21);
        sViewsWithIds.put(R.id.tv_font_size, 22);
        sViewsWithIds.put(R.id.tv_font_width, 23);
        sViewsWithIds.put(R.id.cl_color, 24);
        sViewsWithIds.put(R.id.ll_show, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeDialogChooseTvSubtitlesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: slot 0 for the root plus 25 id'd views. It must grow with every
        // entry added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseTvSubtitlesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange is never asked to handle a
        // change.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.ColorPickerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.melvovan.reccloud.customview.StrokeTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.melvovan.reccloud.customview.StrokeTextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups from that view return this instance
        // instead of creating a new one.
        setRootTag(root);
        // Replaces the all-ones start value with the single invalidate bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because the layout declares no variables or includes.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the work here, since there are no expressions to evaluate.
        // Every access to mDirtyFlags holds the lock on this.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
