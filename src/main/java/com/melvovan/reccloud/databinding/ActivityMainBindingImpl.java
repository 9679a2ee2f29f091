package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.activity_main with no variables; slot 0 is the root LinearLayout.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gt_tab_first, 1);
        sViewsWithIds.put(R.id.gt_tab_history, 2);
        sViewsWithIds.put(R.id.gt_tab_mine, 3);
        sViewsWithIds.put(R.id.gt_tab_space, 4);
        sViewsWithIds.put(R.id.iv_bottom_b, 5);
        sViewsWithIds.put(R.id.iv_tab_first, 6);
        sViewsWithIds.put(R.id.iv_tab_history, 7);
        sViewsWithIds.put(R.id.iv_tab_mine, 8);
        sViewsWithIds.put(R.id.iv_tab_space, 9);
        sViewsWithIds.put(R.id.ll_main_bg, 10);
        sViewsWithIds.put(R.id.ll_tab_first, 11);
        sViewsWithIds.put(R.id.ll_tab_history, 12);
        sViewsWithIds.put(R.id.ll_tab_mine, 13);
        sViewsWithIds.put(R.id.llTabRec, 14);
        sViewsWithIds.put(R.id.llTabSpace, 15);
        sViewsWithIds.put(R.id.rec_wave_b, 16);
        sViewsWithIds.put(R.id.rl_bottom_black, 17);
        sViewsWithIds.put(R.id.tv_tab_first, 18);
        sViewsWithIds.put(R.id.tv_tab_history, 19);
        sViewsWithIds.put(R.id.tv_tab_mine, 20);
        sViewsWithIds.put(R.id.tv_tab_rec, 21);
        sViewsWithIds.put(R.id.tv_tab_space, 22);
        sViewsWithIds.put(R.id.viewPager, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has 24 slots: the root at 0 and the 23 views with ids at 1 to 23. The count
        // must be one more than the highest index above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[1]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[2]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.melvovan.reccloud.ui.widgets.RecordWaveView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. With no includes there is nothing to invalidate below
                // this binding.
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
        synchronized(this) {
            // With no expressions and no includes, clearing the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
