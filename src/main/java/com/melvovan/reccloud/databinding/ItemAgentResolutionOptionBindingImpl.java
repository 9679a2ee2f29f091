/*
 * Attaches the resolution-option item layout to its views with no data variables. The static id
 * table tells mapBindings which bindings slot each view fills, and the private constructor passes
 * those slots to the superclass. The dirty flag only records whether a rebind is pending.
 * Construction ends in invalidateAll, so a rebind is queued straight away.
 */
package com.melvovan.reccloud.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ItemAgentResolutionOptionBindingImpl extends ItemAgentResolutionOptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 go to the views with ids. Slot 0 is the root, which the constructor casts to
     * the LinearLayout exposed as layoutOption.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvResolution, 1);
        sViewsWithIds.put(R.id.tvPricePrefix, 2);
        sViewsWithIds.put(R.id.ivCredit, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
    }
    /**
     * Starts with every bit set, so it reads as pending even before invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemAgentResolutionOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAgentResolutionOptionBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root,
            @Nullable Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so bindings[3] comes
        // first as the credit image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[4]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[2]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[1]
            );
        this.layoutOption.setTag(null);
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
