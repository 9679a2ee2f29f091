/*
 * Concrete binding for dialog_vt_modify_voice that finds its views once and afterwards has nothing
 * to update. The constructor collects the views into an array by id, passes them to the parent
 * constructor and registers itself on the root view. With no variables and no observed fields, the
 * rebinding cycle only sets and clears a single dirty bit.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogVtModifyVoiceBindingImpl extends DialogVtModifyVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array; slot 0 is kept for the root, which is
        // why mapBindings below is given 9 slots, one root plus eight ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title_communal, 3);
        sViewsWithIds.put(R.id.tvTipsCommunal, 4);
        sViewsWithIds.put(R.id.tv_cancel_communal, 5);
        sViewsWithIds.put(R.id.llSure, 6);
        sViewsWithIds.put(R.id.tv_confirm_communal, 7);
        sViewsWithIds.put(R.id.tvPoint, 8);
    }

    public DialogVtModifyVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogVtModifyVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parent's parameter order, so each cast picks its slot by id:
        // slot 3 holds tv_title_communal and is passed last as tvTitleCommunal, while slot 6 holds
        // llSure and is passed fourth.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the root's plain tag after mapping and then attaching this binding as the root
        // tag lets a later bind on the same root find this instance.
        this.blurView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it replaces the all-ones starting value, and requestRebind
                // then schedules executeBindings.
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
