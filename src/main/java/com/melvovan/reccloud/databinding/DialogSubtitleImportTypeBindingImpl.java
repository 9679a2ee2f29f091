/*
 * Builds the import-type dialog binding from one pass over the inflated view tree and keeps a
 * single dirty flag for rebinds. mapBindings places the root in slot 0 and each id listed in
 * sViewsWithIds in its slot. The constructor passes those slots to the parent in field order and
 * keeps the root itself in mboundView0. Since the layout has no variables or expressions,
 * executeBindings only clears the flag and setVariable stores nothing.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class DialogSubtitleImportTypeBindingImpl extends DialogSubtitleImportTypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.llChooseTranContent, 2);
        sViewsWithIds.put(R.id.llTranView, 3);
        sViewsWithIds.put(R.id.ivChooseTran, 4);
        sViewsWithIds.put(R.id.tvChooseHave, 5);
        sViewsWithIds.put(R.id.llChooseTranContentText, 6);
        sViewsWithIds.put(R.id.llTextView, 7);
        sViewsWithIds.put(R.id.ivChooseText, 8);
        sViewsWithIds.put(R.id.tvChooseText, 9);
        sViewsWithIds.put(R.id.ll_sure, 10);
        sViewsWithIds.put(R.id.iv_buy_vip, 11);
        sViewsWithIds.put(R.id.tvSure, 12);
    }
    /**
     * The root LinearLayout from slot 0. The parent class has no field for the root, so it is kept
     * here, where the constructor clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSubtitleImportTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogSubtitleImportTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, close comes from slot 1 and tvSure from slot 12; the root is not passed to
        // the parent here, unlike in the two dialogs above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[5]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing in this layout needs separate tracking; any
                // nonzero value means a rebind is pending.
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
            // Nothing is bound to the views, so running the bindings only marks the work done, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set so that a new instance reports pending work until invalidateAll in
     * the constructor sets the flags to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
