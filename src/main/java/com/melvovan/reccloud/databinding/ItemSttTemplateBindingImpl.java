/*
 * Wires the item_stt_template views into ItemSttTemplateBinding. mapBindings fills an eight-slot
 * array from the root, with the root frame in slot 0 and the seven id-bearing views in slots 1 to
 * 7. The private constructor casts each slot into the superclass field of matching type. A
 * dirty-flag word guarded by this object's monitor marks a rebind as pending; with no variables or
 * watched fields, executeBindings only clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemSttTemplateBindingImpl extends ItemSttTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSummaryShort, 1);
        sViewsWithIds.put(R.id.tvSummaryShort, 2);
        sViewsWithIds.put(R.id.ll_tags, 3);
        sViewsWithIds.put(R.id.iv_expand, 4);
        sViewsWithIds.put(R.id.ll_auto, 5);
        sViewsWithIds.put(R.id.tv_auto, 6);
        sViewsWithIds.put(R.id.tv_auto_text, 7);
    }

    public ItemSttTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSttTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // The root is reached through flSummaryShort; its tag is cleared, and setRootTag then
        // links root back to this binding.
        this.flSummaryShort.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, so 1 means everything is dirty.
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
        // With no layout variables, any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
