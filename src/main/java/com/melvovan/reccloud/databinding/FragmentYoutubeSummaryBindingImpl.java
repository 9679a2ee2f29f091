package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.fragment_youtube_summary with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class FragmentYoutubeSummaryBindingImpl extends FragmentYoutubeSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 14 to match the bindings array. The root at slot 0 holds the include
        // "layout_youtube_waiting", and its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_youtube_waiting"},
            new int[] {1},
            new int[] {R.layout.layout_youtube_waiting});
        // Id'd views start at slot 2 because slot 1 is taken by the included binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_buy_vip, 2);
        sViewsWithIds.put(R.id.fl_get_summary, 3);
        sViewsWithIds.put(R.id.iv_move_top, 4);
        sViewsWithIds.put(R.id.ll_generate, 5);
        sViewsWithIds.put(R.id.llPoint, 6);
        sViewsWithIds.put(R.id.rlContent, 7);
        sViewsWithIds.put(R.id.scrollViewAll, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.tvIcVip, 10);
        sViewsWithIds.put(R.id.tvMerge, 11);
        sViewsWithIds.put(R.id.tvNumber, 12);
        sViewsWithIds.put(R.id.tv_upgrade, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentYoutubeSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots is the root, one include and 12 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentYoutubeSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the included binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers layoutWaiting so its changes come back through onFieldChange with localFieldId
        // 0.
        setContainedBinding(this.layoutWaiting);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the rebind-all bit; 0x1L is kept for changes from the included layout.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so both rebind together.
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
        // Reports pending work when only the included binding is dirty.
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
        // Passes the same lifecycle owner to the included binding so it observes under the same
        // owner.
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; a change there sets dirty bit 0x1L.
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // Only field id 0 marks this binding dirty; any other field id is ignored and returns
        // false.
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
        // Runs the included binding's pending work after this binding's flags are cleared.
        executeBindingsOn(layoutWaiting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
