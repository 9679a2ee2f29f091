/*
 * Concrete binding for the template preview layout: it maps the inflated tree into six slots and
 * passes them to the abstract constructor. The root LinearLayout in slot 0 holds the toolbar
 * include, whose binding sits in slot 1, and slots 2 to 5 hold views found by id. The layout has
 * no variables, so mDirtyFlags only tracks a full invalidate (bit 0x2) and a toolbar change (bit
 * 0x1). Every method that touches that field locks on the binding, and most methods also pass
 * through to vToolbar.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityVideoGenerateTemplatePreviewBindingImpl extends ActivityVideoGenerateTemplatePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root, the toolbar binding and four views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 means the include sits directly in the root view, unlike the
        // activity_video_replica layout where it sits in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar_b"},
            new int[] {1},
            new int[] {R.layout.main_view_toolbar_b});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices read in the private constructor. For example,
        // slot 2 is cast to PlayerView for playerView.
        sViewsWithIds.put(R.id.playerView, 2);
        sViewsWithIds.put(R.id.iv_play, 3);
        sViewsWithIds.put(R.id.tv_ai, 4);
        sViewsWithIds.put(R.id.tv_use, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVideoGenerateTemplatePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVideoGenerateTemplatePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, the toolbar binding. Arguments follow the
        // abstract constructor's order, so slot 3 (ivPlay) comes before slot 2 (playerView).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.media3.ui.PlayerView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the root during mapping.
        this.mboundView0.setTag(null);
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root, so a later lookup on that view returns this instance.
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so executeBindings runs once after creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full invalidate replaces any pending toolbar bit.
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
                // Local field 0, the toolbar binding, is the only one handled. Other ids return
                // false.
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBBinding VToolbar, int fieldId) {
        // Field id 0 sets bit 0x1 and reports that a rebind is due.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before running, so a change that arrives meanwhile sets new bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
