/*
 * Binds the rec-explain fragment layout, which is a root LinearLayout holding an included toolbar
 * and four id-tagged views: a CardView, a media3 PlayerView, a cover ImageView and a play
 * TextView. The constructor maps the inflated tree into a six-slot array, passes the slots to the
 * superclass, registers the toolbar binding as a child and requests a first rebind. A toolbar
 * change sets bit 0 of mDirtyFlags and invalidateAll sets bit 1. executeBindings clears both bits
 * and then runs the toolbar's own pending bindings, because this layout binds no values of its
 * own.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentRecExplainBindingImpl extends FragmentRecExplainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the root, 1 is the include and 2 to 5 are the id-tagged views.
        // This size must match the 6 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Layout index 0, the root, contains the main_view_toolbar include, and that include's
        // binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_play, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styled_player_view, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_cover, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivPlay, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // bit 0: toolbar include changed, bit 1: full rebind
    private long mDirtyFlags = -1L;

    public FragmentRecExplainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills the array from sIncludes and sViewsWithIds, so
        // each slot index in the casts below follows those two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecExplainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed field, the toolbar binding, which
        // onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.media3.ui.PlayerView) bindings[3]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the toolbar as a contained binding routes its changes to onFieldChange here.
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so a full rebind also refreshes the included layout.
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
        // A clean parent still reports pending work while the toolbar has some of its own.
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
        // Only field id 0 marks this binding dirty; any other id returns false, so no rebind is
        // scheduled.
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
            // The flags are cleared under the lock before the toolbar pass runs. A change arriving
            // during that pass therefore sets a fresh bit.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(vToolbar);
    }
}
