/*
 * Concrete binding for view_subtitles_lang_choose. The public constructor has mapBindings walk the
 * inflated tree into a 29-slot array. It uses the id table for slots 2 to 28 and layout tags for
 * the root at slot 0 and rlParent at slot 1. The private constructor casts each slot to its field
 * type and passes them in the base's parameter order. With no variables or observed fields, the
 * rest is the dirty-flag cycle: construction invalidates and requests a rebind, and
 * executeBindings only clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewSubtitlesLangChooseBindingImpl extends ViewSubtitlesLangChooseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot number here, not declaration order, decides which constructor argument a view
        // becomes. For example, tv_create maps to 19, and bindings[19] is passed as tvCreate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.view_empty, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSingleOne, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSingle, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvMulOne, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvMul, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_search, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_search, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.et_search, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_clear, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_language, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rv_language, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_language, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSource, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_lang_name_source, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_create_source, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llText, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_lang_name_choose, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_create, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_merge, 20);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_merge, 21);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llFree, 22);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvRecommend, 23);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llGenerateTips, 24);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_vip_point, 25);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvCost, 26);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTips, 27);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_cost_tips, 28);
    }

    public ViewSubtitlesLangChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one root slot, one tagged slot and 27 id entries. The array size must exceed the
        // highest slot, 28, used here for iv_cost_tips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ViewSubtitlesLangChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical parameter order, so slot numbers jump
        // around: etSearch takes bindings[9], ivClear bindings[10] and ivCostTips bindings[28].
        // Each cast must match the view type the layout actually declares.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[2]
            );
        // Clears the layout tags on the two views found by tag, in slots 0 and 1. setRootTag then
        // attaches this binding to the root, so a later bind on it finds this instance.
        this.llShow.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no observed fields, 0x1 is the single dirty bit. Assigning it, rather than
                // OR-ing, replaces the all-ones start value during construction.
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
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole pass, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
