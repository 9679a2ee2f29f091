/*
 * Concrete binding for the add-image item: it locates the root LinearLayout and the action text
 * through mapBindings, hands the text to the superclass and keeps the root itself. No variables
 * exist, so the dirty flag is the only state. The constructor sets it and requests a rebind, and
 * executeBindings resets it.
 */
package com.melvovan.reccloud.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ItemAiVideoAddImageBindingImpl extends ItemAiVideoAddImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_action is registered, in slot 1; slot 0 is the root kept in mboundView0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_action, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Initialised to all bits set, then narrowed to 0x1 by invalidateAll in the constructor; any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public ItemAiVideoAddImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 2 sizes the bindings array as the root plus tv_action.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAiVideoAddImageBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root,
            @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Every id is reported as set, although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
