/*
 * Maps the guide screen's view ids to slots and collects the views into an array. It passes them,
 * cast to their classes, to the parent binding, then tags the root and requests a first binding
 * pass. The dirty-state methods share mDirtyFlags under the instance lock. executeBindings only
 * clears it, since no variables or observed fields feed any view.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityVideoTranslateTypeGuideBindingImpl extends ActivityVideoTranslateTypeGuideBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 22 follow table order and slot 0 is kept for the root, which gives the 23-entry
     * array built in the public constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cu_temp, 1);
        sViewsWithIds.put(R.id.ll_toolbar, 2);
        sViewsWithIds.put(R.id.rl_toolbar, 3);
        sViewsWithIds.put(R.id.iv_left_one, 4);
        sViewsWithIds.put(R.id.tvSingleOne, 5);
        sViewsWithIds.put(R.id.tvTitleTips, 6);
        // cdContent sits at slot 7 yet is the first view passed to the parent constructor, as
        // bindings[7] cast to CardView.
        sViewsWithIds.put(R.id.cdContent, 7);
        sViewsWithIds.put(R.id.flTabVT, 8);
        sViewsWithIds.put(R.id.flTabVS, 9);
        sViewsWithIds.put(R.id.flTabVV, 10);
        sViewsWithIds.put(R.id.llViewChoose, 11);
        sViewsWithIds.put(R.id.ivTabTVChoose, 12);
        sViewsWithIds.put(R.id.llTabTVChoose, 13);
        sViewsWithIds.put(R.id.llTabTV, 14);
        sViewsWithIds.put(R.id.ivTabTS, 15);
        sViewsWithIds.put(R.id.llTabTSChoose, 16);
        sViewsWithIds.put(R.id.llTabTS, 17);
        sViewsWithIds.put(R.id.ivTabVVChoose, 18);
        sViewsWithIds.put(R.id.llTabVVChoose, 19);
        sViewsWithIds.put(R.id.llTabVV, 20);
        sViewsWithIds.put(R.id.llBottom, 21);
        sViewsWithIds.put(R.id.v_bottom, 22);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityVideoTranslateTypeGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 23 entries, one for each mapped id plus the root at index 0. An id
        // missing from the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityVideoTranslateTypeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump around. For example,
        // cuTemp is bindings[1] but comes second, after cdContent from bindings[7].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until the first executeBindings
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id without storing anything and always reports success.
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
            // There is nothing to write into views, so clearing the flag is what marks the pass as
            // done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
