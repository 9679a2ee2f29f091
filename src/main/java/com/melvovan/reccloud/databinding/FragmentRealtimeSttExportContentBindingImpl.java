/*
 * Concrete binding for the export-content layout. It maps the inflated tree into ten slots, passes
 * nine of them to the parent in constructor order, and keeps the root LinearLayout for itself.
 * With no variables and no observed fields, the dirty mask is the only state: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is non-zero.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentRealtimeSttExportContentBindingImpl extends FragmentRealtimeSttExportContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 9 in the order listed here, with the root at 0. The size of 10
        // given to mapBindings must exceed the highest slot, so adding an id also means raising
        // that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flSummary, 1);
        sViewsWithIds.put(R.id.ivSummary, 2);
        sViewsWithIds.put(R.id.tvSummary, 3);
        sViewsWithIds.put(R.id.ivSummaryCheck, 4);
        sViewsWithIds.put(R.id.flSource, 5);
        sViewsWithIds.put(R.id.ivSourceCheck, 6);
        sViewsWithIds.put(R.id.ivSource, 7);
        sViewsWithIds.put(R.id.tvSource, 8);
        sViewsWithIds.put(R.id.tvDownload, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRealtimeSttExportContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRealtimeSttExportContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. flSource comes from
        // slot 5 and flSummary from slot 1, matching R.id.flSource and R.id.flSummary above, so
        // reordering either list breaks the pairing.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[8]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag marks the root with this binding so
        // later lookups on that view resolve to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines, so invalidating sets exactly that bit
                // before requesting a rebind.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
