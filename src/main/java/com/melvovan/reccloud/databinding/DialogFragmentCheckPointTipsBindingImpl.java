/*
 * Completes the tips binding by collecting its views from the inflated tree into one slot array
 * and handing them to the parent constructor. The root BlurView takes slot 0 and doubles as the
 * public blurView field, while the seven ids listed in sViewsWithIds fill slots 1 to 7. No
 * variables or observed fields exist, so the rebind cycle only sets and clears a one-bit dirty
 * flag under synchronized(this).
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentCheckPointTipsBindingImpl extends DialogFragmentCheckPointTipsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the mapBindings array. Each id here is expected to appear
        // once in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tvTipsComputing, 2);
        sViewsWithIds.put(R.id.tv_computing_num, 3);
        sViewsWithIds.put(R.id.ll_tips, 4);
        sViewsWithIds.put(R.id.tv_choose, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }

    public DialogFragmentCheckPointTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the seven id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFragmentCheckPointTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed as blurView from slot 0, and the others are cast from their mapped
        // slots. For example, tvContent comes from slot 1 and tvTipsComputing from slot 2.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[2]
            );
        // blurView is the root, so this clears the root's own tag before setRootTag attaches the
        // binding to it.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this layout needs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any variable id is reported as handled without storing anything.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
