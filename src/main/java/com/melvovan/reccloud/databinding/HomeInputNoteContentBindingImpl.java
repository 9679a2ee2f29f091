/*
 * Connects the six views of the home_input_note_content layout to its binding, which has no
 * variables or expressions. mapBindings fills a seven-slot array using the ID table, and the
 * constructor unpacks that array into the parent. The dirty flag only marks whether the single,
 * empty binding pass has run.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class HomeInputNoteContentBindingImpl extends HomeInputNoteContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root RelativeLayout, so these IDs take slots 1 to 6. For
        // example, R.id.tv_yes goes to 3, and bindings[3] is cast to LinearLayout and passed as
        // the sixth view argument.
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.etContentInput, 2);
        sViewsWithIds.put(R.id.tv_yes, 3);
        sViewsWithIds.put(R.id.chang, 4);
        sViewsWithIds.put(R.id.llReference, 5);
        sViewsWithIds.put(R.id.tvReference, 6);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public HomeInputNoteContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeInputNoteContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, marking the binding dirty and requesting its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no view has bound values.
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
