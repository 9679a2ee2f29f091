/*
 * Concrete binding for view_st_template, which embeds a view_bottom_next_point include.
 * mapBindings fills an eight-slot array: slot 0 is the root LinearLayout, slot 1 is the inner
 * LinearLayout holding the include, slot 2 is the included binding, and slots 3 to 7 are the views
 * with ids. The included binding is local field 0 of this one. Its change notices, invalidation,
 * pending checks, lifecycle owner and execution are therefore routed through the overrides here.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewStTemplateBindingImpl extends ViewStTemplateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(1, ...) states that the view at slot 1 contains one include of
        // view_bottom_next_point, and that the include's binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_bottom_next_point"},
            new int[] {2},
            new int[] {com.melvovan.reccloud.R.layout.view_bottom_next_point});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTitle, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivChooseMoreVoice, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivClose, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvInfo, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.reFunctions, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewStTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewStTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.melvovan.reccloud.databinding.ViewBottomNextPointBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Makes ivMerge a child of this binding, so a rebind it requests is handled through this
        // one.
        setContainedBinding(this.ivMerge);
        // These two LinearLayouts have no ids and are kept private. Clearing their tags removes
        // the markers mapBindings used to find them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one local field, bit 0 belongs to ivMerge, so the invalidate-everything bit
                // is the next one, 0x2.
                mDirtyFlags = 0x2L;
        }
        ivMerge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (ivMerge.hasPendingBindings()) {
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
        ivMerge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is ivMerge, the only registered field; any other id falls through
                // to false.
                return onChangeIvMerge((com.melvovan.reccloud.databinding.ViewBottomNextPointBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIvMerge(com.melvovan.reccloud.databinding.ViewBottomNextPointBinding IvMerge, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the child reported that all its properties changed. This sets the
            // ivMerge bit 0x1, and returning true lets ViewDataBinding request a rebind.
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
        // Runs the child's pending bindings after clearing this binding's flags, so both are done
        // in one pass.
        executeBindingsOn(ivMerge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
