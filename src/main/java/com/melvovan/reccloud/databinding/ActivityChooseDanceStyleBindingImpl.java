/*
 * Binds the activity_choose_dance_style views by mapping seventeen slots: the root LinearLayout at
 * slot 0 and sixteen id-tagged views at slots 1 through 16. With no included layouts and no
 * observed fields, the dirty-flag word only records that a first pass is due. The constructor
 * stores the root, tags it with this binding and calls invalidateAll. executeBindings then only
 * clears the flags.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityChooseDanceStyleBindingImpl extends ActivityChooseDanceStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts, so mapBindings fills every slot
        // through sViewsWithIds and the view tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array, and the constructor casts slot n to the
        // matching field; for example, cu_temp is slot 2 and becomes cuTemp.
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_toolbar, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cu_temp, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_toolbar, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivLeftOne, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivTitle, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llContent, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivCover, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlPlay, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styledPlayerView, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivWater, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rvRecyclerView, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llChoosePhoto, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvNumber, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvFredIcon, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llFree, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_recommend, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChooseDanceStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one root slot plus the sixteen id entries, so a new id here needs both a put above
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityChooseDanceStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, and onFieldChange returns false for any id.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.media3.ui.PlayerView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 通知刷新。
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 0 alone, then asks the library to
                // schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings runs, because only that method clears
        // the flags.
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: with no variables or included bindings,
            // nothing else is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
