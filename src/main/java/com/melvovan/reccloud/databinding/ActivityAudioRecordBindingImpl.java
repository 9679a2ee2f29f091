/*
 * Binds the activity_audio_record views found by tag and id, and keeps a dirty-flag word that
 * tracks whether a rebind is pending. The constructor maps four view slots, links the included
 * toolbar binding, stores itself on the root and calls invalidateAll to schedule a first pass. A
 * toolbar change marks flag 0 and invalidateAll marks flag 1. executeBindings clears both and
 * rebinds the toolbar, so each refresh reaches the child through this binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioRecordBindingImpl extends ActivityAudioRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, whose include of main_view_toolbar fills slot 1; wave_view and
        // tv_send take slots 2 and 3, giving the count of four.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.wave_view, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_send, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0 for the toolbar, which onFieldChange routes to
        // onChangeVToolbar.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            , (com.melvovan.reccloud.ui.widgets.RhythmView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, now that the view is captured.
        this.mboundView0.setTag(null);
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        // 通知刷新。
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The all-ones start value of mDirtyFlags is replaced here during construction, leaving
        // 0x2 until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar counts too, even when this binding's own flags are zero.
        if (vToolbar.hasPendingBindings()) {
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
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        // 0 means any field of the included toolbar changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: after construction the flags are 0x2; a toolbar change makes them
                    // 0x3, and the next executeBindings sets them to 0.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
