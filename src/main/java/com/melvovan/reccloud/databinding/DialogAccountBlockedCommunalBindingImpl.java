/*
 * Builds the account-blocked dialog binding from a 6-slot array whose slot 0, the BlurView root,
 * also serves as the blurView field. With no variables or observed fields, the rebind cycle only
 * sets mDirtyFlags in invalidateAll and clears it in executeBindings, both under the binding's
 * lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class DialogAccountBlockedCommunalBindingImpl extends DialogAccountBlockedCommunalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 5 hold the named views, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.ll_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title_communal, 3);
        sViewsWithIds.put(R.id.tv_cancel_communal, 4);
        sViewsWithIds.put(R.id.tv_confirm_communal, 5);
    }

    public DialogAccountBlockedCommunalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAccountBlockedCommunalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order rather than slot order. For example,
        // tvCancelCommunal takes bindings[4] and tvTitleCommunal takes bindings[3].
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // blurView is the root, so this clears the root's plain tag before setRootTag links the
        // binding to it.
        this.blurView.setTag(null);
        setRootTag(root);
        // Comes after all fields are assigned. It marks the binding dirty and requests the first
        // pass.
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
        // Pending while any bit is set, from the all-ones start or invalidateAll's value of 1
        // until executeBindings writes 0.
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
        // There are no expressions to apply, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
