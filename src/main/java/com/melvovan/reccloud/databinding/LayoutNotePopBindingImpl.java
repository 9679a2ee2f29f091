/*
 * Connects the note pop layout's views to the fields of LayoutNotePopBinding. mapBindings fills an
 * eight-slot array with the root LinearLayout in slot 0 and the seven ids of sViewsWithIds in
 * slots 1 to 7. The private constructor passes the root itself as llSpeedPop, so no separate root
 * field is kept. Nothing is read from variables, so executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

@SuppressWarnings("unchecked")
public class LayoutNotePopBindingImpl extends LayoutNotePopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 7 with none repeated, and each number is the index the private
        // constructor reads for that view; for example, llDel at 7 becomes the third view
        // argument.
        sViewsWithIds.put(R.id.rlModify, 1);
        sViewsWithIds.put(R.id.ivModify, 2);
        sViewsWithIds.put(R.id.tvModify, 3);
        sViewsWithIds.put(R.id.rlCopy, 4);
        sViewsWithIds.put(R.id.ivCopy, 5);
        sViewsWithIds.put(R.id.tvCopy, 6);
        sViewsWithIds.put(R.id.llDel, 7);
    }

    public LayoutNotePopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutNotePopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // llSpeedPop was set by the superclass from bindings[0], the root, so this clears the
        // root's tag before setRootTag links the binding to it.
        this.llSpeedPop.setTag(null);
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
        // Nothing is copied into views, so only the flag reset remains; after it
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
