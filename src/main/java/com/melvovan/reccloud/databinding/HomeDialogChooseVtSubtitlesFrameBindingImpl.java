/*
 * Concrete binding for the subtitle frame layout. It maps the layout into 18 slots, with slot 0 as
 * the root and slots 1 to 17 as the views listed by id, and hands the cast views to the abstract
 * parent. The layout has no includes and no observed fields. The dirty flag therefore only records
 * whether a rebind was requested, and executing the bindings just clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeDialogChooseVtSubtitlesFrameBindingImpl extends HomeDialogChooseVtSubtitlesFrameBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings has nothing nested to bind.
        sIncludes = null;
        // Every non-root view is found by id; the ids map to slots 1 through 17, which gives 18
        // slots counting the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvText, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGreenFrame, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvBG, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlNo, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cvMyNo, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlCustom, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cvMy, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_bold_text_custom, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rvTextBoldBG, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSetting, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvFontSize, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seekBarSizeCoarse, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvCoarse, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvFontBG, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar_bg, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_bg_text, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGone, 17);
    }

    public HomeDialogChooseVtSubtitlesFrameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, because the highest index used is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseVtSubtitlesFrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since nothing here is observable. The casts follow the
        // parent constructor order, so cvMy comes from slot 7 and the root LinearLayout in slot 0
        // becomes llText.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.CustomBorderView) bindings[7]
            , (com.melvovan.reccloud.customview.CustomBorderView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag after mapping; the root view is referenced only through llText.
        this.llText.setTag(null);
        setRootTag(root);
        // Requests the first rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes hasPendingBindings return true until
                // executeBindings runs.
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
        // No observed fields exist, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all that execution does here, since no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
