/*
 * Builds the text-row binding by locating views in the inflated tree and tracking whether a rebind
 * is pending. The public constructor runs mapBindings to fill a two-slot array, and the private
 * constructor casts those slots into the inherited fields. It then tags the root and schedules a
 * first rebind. There are no variables or observed fields, so a rebind only clears mDirtyFlags.
 * The constructor's final invalidateAll call is what makes hasPendingBindings return true until
 * executeBindings runs.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemTextMisaRoOptimizeUserBindingImpl extends ItemTextMisaRoOptimizeUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout, so tv_content takes slot 1; with both, mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.tv_content, 1);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so the object reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemTextMisaRoOptimizeUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and stores each view at its slot, using sIncludes for
        // included layouts, which are null here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTextMisaRoOptimizeUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the instance lock, so hasPendingBindings and
                // executeBindings see the change from any thread.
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so after a rebind hasPendingBindings reports false until
            // invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
