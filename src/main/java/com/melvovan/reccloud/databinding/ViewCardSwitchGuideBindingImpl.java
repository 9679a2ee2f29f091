package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.view_card_switch_guide with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class ViewCardSwitchGuideBindingImpl extends ViewCardSwitchGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 and 2 are the included layouts, and 3 to 16 are the views
        // with ids. setIncludes(0, …) places both includes under the root in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"layout_youtube_fail_retry", "layout_youtube_waiting"},
            new int[] {1, 2},
            new int[] {R.layout.layout_youtube_fail_retry, R.layout.layout_youtube_waiting});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.iv_clear, 5);
        sViewsWithIds.put(R.id.llActivityOne, 6);
        sViewsWithIds.put(R.id.llActivityTwo, 7);
        sViewsWithIds.put(R.id.ll_retry, 8);
        sViewsWithIds.put(R.id.ll_save, 9);
        sViewsWithIds.put(R.id.ll_share, 10);
        sViewsWithIds.put(R.id.reRoles, 11);
        sViewsWithIds.put(R.id.rl_root, 12);
        sViewsWithIds.put(R.id.tvTips, 13);
        sViewsWithIds.put(R.id.tv_year_summary_content, 14);
        sViewsWithIds.put(R.id.vp_content, 15);
        sViewsWithIds.put(R.id.vp_indicator, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewCardSwitchGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 must match the IncludedLayouts size and be larger than every index used in sIncludes
        // and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewCardSwitchGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: index 0 is layoutFailRetry and index 1 is layoutWaiting, as
        // onFieldChange's cases expect.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) bindings[1]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (com.melvovan.reccloud.ui.widgets.DotIndicatorView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the includes as children, so their rebinds run with this binding's.
        setContainedBinding(this.layoutFailRetry);
        setContainedBinding(this.layoutWaiting);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the "rebind all" bit. It sits above 0x1L and 0x2L, which onFieldChange
                // sets for the two includes.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated too, so the whole tree rebinds, not only this level.
        layoutFailRetry.invalidateAll();
        layoutWaiting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either include counts as pending here.
        if (layoutFailRetry.hasPendingBindings()) {
            return true;
        }
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so anything they observe follows this binding's
        // lifecycle.
        layoutFailRetry.setLifecycleOwner(lifecycleOwner);
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) object, fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // fieldId 0 means the include changed as a whole; only that marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The includes run their own pending bindings after this binding's flags are cleared.
        executeBindingsOn(layoutFailRetry);
        executeBindingsOn(layoutWaiting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
