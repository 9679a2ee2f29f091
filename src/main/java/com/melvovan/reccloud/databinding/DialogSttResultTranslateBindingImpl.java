/*
 * Fills the translate dialog binding by walking the inflated tree once and then tracks only
 * whether a rebind is pending. mapBindings places each id-tagged view into the array slot given by
 * sViewsWithIds, with the root in slot 0, and the constructor passes the slots to the parent in
 * field order. No variables or expressions exist in this layout, so setVariable, onFieldChange and
 * executeBindings change nothing beyond the dirty flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class DialogSttResultTranslateBindingImpl extends DialogSttResultTranslateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.ll_selector, 2);
        sViewsWithIds.put(R.id.tvTabSummary, 3);
        sViewsWithIds.put(R.id.tv_summary, 4);
        sViewsWithIds.put(R.id.tvTabPolish, 5);
        sViewsWithIds.put(R.id.tv_polish, 6);
        sViewsWithIds.put(R.id.tvTabSource, 7);
        sViewsWithIds.put(R.id.tv_source, 8);
        sViewsWithIds.put(R.id.ll_search, 9);
        sViewsWithIds.put(R.id.iv_search, 10);
        sViewsWithIds.put(R.id.et_search, 11);
        sViewsWithIds.put(R.id.iv_clear, 12);
        sViewsWithIds.put(R.id.re_languages, 13);
        sViewsWithIds.put(R.id.ivSelectMulti, 14);
        sViewsWithIds.put(R.id.llReset, 15);
        sViewsWithIds.put(R.id.ivReset, 16);
        sViewsWithIds.put(R.id.tvReset, 17);
        sViewsWithIds.put(R.id.llTran, 18);
        sViewsWithIds.put(R.id.tvTran, 19);
        sViewsWithIds.put(R.id.llPoint, 20);
        sViewsWithIds.put(R.id.tv_ic_vip, 21);
        sViewsWithIds.put(R.id.tvNumber, 22);
        sViewsWithIds.put(R.id.tvCheck, 23);
    }

    public DialogSttResultTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 must equal the highest slot in sViewsWithIds plus one, or the highest views would
        // not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogSttResultTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is routed to the parent parameter of the same name. For example, etSearch, the
        // first parameter, comes from slot 11 (et_search), and the root in slot 0 becomes
        // llContent, the seventh parameter.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[19]
            );
        // Removes the root's layout tag so that setRootTag can attach this binding to the root
        // instead.
        this.llContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to the one bit this binding uses; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a concurrent invalidateAll
            // or executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id and ignores the value, because this layout declares
        // no variables to store.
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
            // Only clearing the flags is needed, since no view property is bound to an expression.
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set until invalidateAll in the constructor lowers the flags to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
