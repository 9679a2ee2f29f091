/*
 * Maps the views of a subtitle style dialog layout onto the fields of
 * HomeDialogChooseVsSubtitlesBinding and tracks whether a rebind is pending. The public
 * constructor has mapBindings fill a 28-slot array, using sViewsWithIds to place each id-bearing
 * view at a fixed index. The private constructor then casts those slots into the base constructor.
 * No observable fields are tracked (local field count 0), so the dirty flag only moves between
 * set, after invalidateAll, and cleared, after executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class HomeDialogChooseVsSubtitlesBindingImpl extends HomeDialogChooseVsSubtitlesBinding  {

    /**
     * Null because the layout has no included layouts, so mapBindings handles only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indices in the bindings array. Indices run from 1 to
     * 27 because slot 0 holds the root, so a new id needs an unused index below the size passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_close, 1);
        sViewsWithIds.put(R.id.ll_show, 2);
        sViewsWithIds.put(R.id.rv_add_font, 3);
        sViewsWithIds.put(R.id.rv_color, 4);
        sViewsWithIds.put(R.id.seek_bar_size, 5);
        sViewsWithIds.put(R.id.tv_text_size, 6);
        sViewsWithIds.put(R.id.rv_bord, 7);
        sViewsWithIds.put(R.id.seek_bar_bg, 8);
        sViewsWithIds.put(R.id.tv_bg, 9);
        sViewsWithIds.put(R.id.ll_choose_bold, 10);
        sViewsWithIds.put(R.id.tv_choose_bold, 11);
        sViewsWithIds.put(R.id.ll_choose_tilt, 12);
        sViewsWithIds.put(R.id.tv_choose_tilt, 13);
        sViewsWithIds.put(R.id.ll_choose_underline, 14);
        sViewsWithIds.put(R.id.tv_choose_underline, 15);
        sViewsWithIds.put(R.id.ll_position_left, 16);
        sViewsWithIds.put(R.id.tv_position_left, 17);
        sViewsWithIds.put(R.id.ll_position_center, 18);
        sViewsWithIds.put(R.id.tv_position_center, 19);
        sViewsWithIds.put(R.id.ll_position_right, 20);
        sViewsWithIds.put(R.id.tv_position_right, 21);
        sViewsWithIds.put(R.id.cl_color, 22);
        sViewsWithIds.put(R.id.confirmIv, 23);
        sViewsWithIds.put(R.id.colorPickerView, 24);
        sViewsWithIds.put(R.id.colorValueLayout, 25);
        sViewsWithIds.put(R.id.prefixTv, 26);
        sViewsWithIds.put(R.id.colorValue, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeDialogChooseVsSubtitlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one root slot plus the 27 ids above. For example, rv_color lands in bindings[4],
        // which is later cast to RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseVsSubtitlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order, so each cast
        // must match the view at that slot. For example, bindings[22] (cl_color) is the
        // ConstraintLayout passed first. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.melvovan.reccloud.customview.ColorPickerView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root LinearLayout, which has no entry in sViewsWithIds and is kept only in
        // this field; its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so library lookups such as
        // DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Runs after every field is assigned, marking the binding dirty and scheduling its first
        // bind.
        invalidateAll();
    }


    /**
     * Sets the single flag bit 0x1 under the lock, then has the base class schedule
     * executeBindings. The lock keeps this write consistent with reads in hasPendingBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flags.
     */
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

    /**
     * With no observables registered, no field change can dirty this binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so binding only resets the flags to 0, after which
     * hasPendingBindings reports false.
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
