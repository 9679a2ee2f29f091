/*
 * Fills HomeDialogChooseVtSubtitlesBgBinding from an inflated background-settings layout.
 * mapBindings places each id-bearing view in a 15-slot array, and the private constructor casts
 * the slots into the base fields. As with the other binding implementation, only a dirty flag is
 * kept, and it is cleared by executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class HomeDialogChooseVtSubtitlesBgBindingImpl extends HomeDialogChooseVtSubtitlesBgBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * 14 view ids mapped to slots 1 to 14. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvText, 1);
        sViewsWithIds.put(R.id.tvGreenFrame, 2);
        sViewsWithIds.put(R.id.tvBG, 3);
        sViewsWithIds.put(R.id.rlNo, 4);
        sViewsWithIds.put(R.id.cvMyNo, 5);
        sViewsWithIds.put(R.id.rlCustom, 6);
        sViewsWithIds.put(R.id.cvMy, 7);
        sViewsWithIds.put(R.id.tv_bold_text_custom, 8);
        sViewsWithIds.put(R.id.rvTextBoldBG, 9);
        sViewsWithIds.put(R.id.llSetting, 10);
        sViewsWithIds.put(R.id.tvFontBG, 11);
        sViewsWithIds.put(R.id.seek_bar_bg, 12);
        sViewsWithIds.put(R.id.tv_bg, 13);
        sViewsWithIds.put(R.id.tvGone, 14);
    }

    public HomeDialogChooseVtSubtitlesBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus the 14 ids. For example, seek_bar_bg goes to bindings[12].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeDialogChooseVtSubtitlesBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes llText, so no separate root field is needed. The other casts
        // follow the base parameter order, for example bindings[7] as cvMy and bindings[5] as
        // cvMyNo.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.CustomBorderView) bindings[7]
            , (com.melvovan.reccloud.customview.CustomBorderView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag after mapping, through the llText field that holds it.
        this.llText.setTag(null);
        setRootTag(root);
        // Called last so that every final field is set before the first rebind is scheduled.
        invalidateAll();
    }


    /**
     * Sets bit 0x1 under the lock and then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings has reset the flags.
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
     * No observables are registered, so field changes never mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound to the views, so executing bindings only clears the dirty flag.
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
