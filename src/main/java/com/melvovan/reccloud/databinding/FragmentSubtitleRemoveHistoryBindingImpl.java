/*
 * Binds a layout that includes view_down_success. The static tables tell mapBindings where the
 * include sits and which ids to collect, and the constructor stores the root FrameLayout, an
 * unnamed RelativeLayout and the nested ViewDownSuccessBinding. Invalidation, pending checks, the
 * lifecycle owner and execution are all passed on to that nested binding.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentSubtitleRemoveHistoryBindingImpl extends FragmentSubtitleRemoveHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    static {
        // There are five slots: 0 is the FrameLayout root, 1 the RelativeLayout, 2 the include,
        // and 3 and 4 the views with ids. setIncludes(1, ...) states that the include tagged
        // view_down_success lives under slot 1 and that its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_down_success"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.view_down_success});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatSwipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.re_video_functions, 4);
    }

    public FragmentSubtitleRemoveHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubtitleRemoveHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks ivDownSuccess as contained in this binding, so the nested binding's rebind
        // requests go through this parent.
        setContainedBinding(this.ivDownSuccess);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit, one above the 0x1 bit that tracks
                // ivDownSuccess; the nested binding is invalidated as well so it refreshes in the
                // same pass.
                mDirtyFlags = 0x2L;
        }
        ivDownSuccess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ivDownSuccess.hasPendingBindings()) {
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
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIvDownSuccess((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvDownSuccess(com.melvovan.reccloud.databinding.ViewDownSuccessBinding IvDownSuccess, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the nested binding sets bit 0x1 and returns true, which asks for a
            // rebind; any other field id is ignored and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the nested binding runs; executeBindingsOn lets the include run
        // its pending bindings as part of this pass.
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ivDownSuccess
        flag mapping end*/
}
