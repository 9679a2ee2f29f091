/*
 * Concrete binding for the image preview page: mapBindings fills a three-slot array, the preview
 * image and progressLoading go to the superclass, and the root FrameLayout is kept here. No
 * variables exist, so the dirty flag alone records whether a rebind is pending. The constructor
 * sets it and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ItemAiVideoImagePreviewPageBindingImpl extends ItemAiVideoImagePreviewPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_preview_image takes slot 1 and progress_loading takes slot 2; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_preview_image, 1);
        sViewsWithIds.put(R.id.progress_loading, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set until invalidateAll in the constructor narrows them to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ItemAiVideoImagePreviewPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemAiVideoImagePreviewPageBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root,
            @Nullable Object[] bindings) {
        // Order matters here: bindings[1] becomes ivPreviewImage and bindings[2] becomes
        // progressLoading, matching the superclass parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on root.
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
        // Every id is answered with true; nothing is stored.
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
