/*
 * Concrete binding for the recording screen that also owns the binding of an included toolbar
 * layout. The constructor maps ten slots, hands them to the parent, registers the toolbar as a
 * contained binding, and marks both bindings dirty. After that, invalidation, pending checks, the
 * lifecycle owner and binding execution are each forwarded to the toolbar once this binding has
 * handled its own mask. The only observed field is that toolbar, at local field 0.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentRecBindingImpl extends FragmentRecBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root RelativeLayout, includes main_view_toolbar, whose binding lands in slot
        // 1. The ids below take slots 2 to 9, so both IncludedLayouts and mapBindings are sized
        // 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_seting, 3);
        sViewsWithIds.put(R.id.tv_rec_start, 4);
        sViewsWithIds.put(R.id.tv_rec_end, 5);
        sViewsWithIds.put(R.id.ll_mic_control, 6);
        sViewsWithIds.put(R.id.tv_mic_select, 7);
        sViewsWithIds.put(R.id.tv_how, 8);
        sViewsWithIds.put(R.id.v_bottom, 9);
    }

    public FragmentRecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            );
        // rlContent is slot 0, the root itself, so this clears the root's layout tag.
        this.rlContent.setTag(null);
        // Records this binding as the container of the toolbar binding.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) stands for the whole layout and bit 0 is kept for toolbar changes.
                // Invalidating therefore sets only 0x2 and then invalidates the toolbar
                // separately.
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
        // Pending work in the toolbar counts as pending here, even when this binding's own mask is
        // zero.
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
        // The toolbar gets the same owner, so both bindings observe the same lifecycle.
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
        // 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0, so hasPendingBindings reports true until the next
                    // executeBindings. Returning true tells the caller the change was handled.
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
        // After clearing its own mask, this binding runs the toolbar's pending bindings as part of
        // the same pass.
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
