/*
 * Wires the item_stt_template_oversea views into ItemSttTemplateOverseaBinding. mapBindings walks
 * the root into an eight-slot array, with the root frame at slot 0 and seven id-bearing views
 * after it. The private constructor casts each slot into the matching superclass field. A
 * dirty-flag word under this object's monitor tracks pending rebinds, and since there are no
 * variables or watched fields, executeBindings only resets it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemSttTemplateOverseaBindingImpl extends ItemSttTemplateOverseaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Same ids and slots as the item_stt_template mapping; slot 0 is left for the root frame.
        sViewsWithIds.put(R.id.llSummaryShort, 1);
        sViewsWithIds.put(R.id.tvSummaryShort, 2);
        sViewsWithIds.put(R.id.ll_tags, 3);
        sViewsWithIds.put(R.id.iv_expand, 4);
        sViewsWithIds.put(R.id.ll_auto, 5);
        sViewsWithIds.put(R.id.tv_auto, 6);
        sViewsWithIds.put(R.id.tv_auto_text, 7);
    }

    public ItemSttTemplateOverseaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSttTemplateOverseaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, so slots are taken as 0,
        // 4, 5, 1, 3, 6, 7, 2.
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
        this.flSummaryShort.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use, so 1 marks everything dirty until executeBindings resets
                // it.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
