/*
 * Concrete binding that fills the parent's view fields for a layout with no binding variables or
 * expressions. The public constructor has ViewDataBinding.mapBindings walk the view tree into a
 * 13-slot array, using sViewsWithIds to place each view that has an id, then hands the slots to
 * the parent constructor. mDirtyFlags records whether a rebind is pending: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public class DialogSpeechTextChangeLanguageBindingImpl extends DialogSpeechTextChangeLanguageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array built by mapBindings; slot 0 is kept for the root
        // view, so the ids start at 1. For example, tv_merge goes to slot 9, which the private
        // constructor passes on as tvMerge.
        sViewsWithIds.put(R.id.tv_add, 1);
        sViewsWithIds.put(R.id.ll_selector, 2);
        sViewsWithIds.put(R.id.tvOriginal, 3);
        sViewsWithIds.put(R.id.tvBilingual, 4);
        sViewsWithIds.put(R.id.tvTranslation, 5);
        sViewsWithIds.put(R.id.rv_language, 6);
        sViewsWithIds.put(R.id.tvCover, 7);
        sViewsWithIds.put(R.id.rl_merge, 8);
        sViewsWithIds.put(R.id.tv_merge, 9);
        sViewsWithIds.put(R.id.iv_vip_point, 10);
        sViewsWithIds.put(R.id.tv_cost, 11);
        sViewsWithIds.put(R.id.tvTextTips, 12);
    }

    
    
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    public DialogSpeechTextChangeLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DialogSpeechTextChangeLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        
        // These slot indices must agree with sViewsWithIds: slot 10 is iv_vip_point and becomes
        // ivVipPoint, and slot 0 is the root, which becomes llShow. Zero local fields are passed
        // because nothing is observed.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[5]
            );
        // Clears the root view's plain tag after mapping; setRootTag then links the root view to
        // this binding.
        this.llShow.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because the layout has no variables; any nonzero value
                // means a rebind is due.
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
        // No variable ids are handled; the value is ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the same lock invalidateAll uses, so hasPendingBindings
            // reports false until the next invalidation; there are no views to update.
            mDirtyFlags = 0;
        }
    }
}
