package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_ts_content_edit with no variables; slot 0 is the root LinearLayout.
 */
public class DialogTsContentEditBindingImpl extends DialogTsContentEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 9, and slot 0 is the root. The numbers must match the casts in the
        // constructor below.
        sViewsWithIds.put(R.id.etContentInput, 1);
        sViewsWithIds.put(R.id.ll_insert_pause, 2);
        sViewsWithIds.put(R.id.pop_insert_pause, 3);
        sViewsWithIds.put(R.id.sub_sequence, 4);
        sViewsWithIds.put(R.id.substring, 5);
        sViewsWithIds.put(R.id.tvClose, 6);
        sViewsWithIds.put(R.id.tv_text_num, 7);
        sViewsWithIds.put(R.id.tv_text_num_max, 8);
        sViewsWithIds.put(R.id.tvYes, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogTsContentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 is the root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogTsContentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 are all cast to View, and 6 to 9 all to TextView. Shuffling within
        // either run compiles and runs but binds the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tag on the root so the view's tag is free again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one dirty bit and schedules a rebind, which here only clears that bit.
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
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
