/*
 * Concrete binding for the material library item. It finds eight child views by id, passes them to
 * the parent and keeps the root ConstraintLayout in a private field. No variables or observable
 * fields are bound, so the only state is a dirty flag: invalidateAll in the constructor sets it,
 * and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemAgentMaterialLibraryBindingImpl extends ItemAgentMaterialLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 8 in the order of the puts; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutAdd, 1);
        sViewsWithIds.put(R.id.tvAddTitle, 2);
        sViewsWithIds.put(R.id.layoutMaterial, 3);
        sViewsWithIds.put(R.id.ivCover, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ivMaterialArrow, 6);
        sViewsWithIds.put(R.id.ivDelete, 7);
        sViewsWithIds.put(R.id.ivReplace, 8);
    }

    public ItemAgentMaterialLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the eight mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so running the bindings only marks them as
            // done.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observable field can report a change.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private ItemAgentMaterialLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot order: ivCover is slot
        // 4, while the first slot, 1, goes to layoutAdd in fifth position.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]

                , (android.widget.ImageView) bindings[7]

                , (android.widget.ImageView) bindings[6]

                , (android.widget.ImageView) bindings[8]

                , (android.widget.LinearLayout) bindings[1]

                , (android.widget.FrameLayout) bindings[3]

                , (android.widget.TextView) bindings[2]

                , (android.widget.TextView) bindings[5]

        );
        // initialize variables
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, where
        // DataBindingUtil.getBinding can read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as set, though no variable is stored.
        return true;
    }
}
