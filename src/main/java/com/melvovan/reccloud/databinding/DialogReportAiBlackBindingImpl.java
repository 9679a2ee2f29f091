/*
 * Concrete binding for dialog_report_ai_black. mapBindings fills a six-slot array, with the root
 * FrameLayout in slot 0 and the five ids of the static table in slots 1 to 5. The private
 * constructor hands slots 1 to 5 to the parent and keeps the root privately. No variables or
 * observed fields exist, so executeBindings changes no views; mDirtyFlags just marks a pending
 * rebind, set by invalidateAll and cleared by executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvovan.reccloud.R;

public class DialogReportAiBlackBindingImpl extends DialogReportAiBlackBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers index the bindings array; iv_close gets 5, so bindings[5] is passed as
        // ivClose.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.re_report_reason, 2);
        sViewsWithIds.put(R.id.et_reason, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    /**
     * The root is kept only here, since the parent class exposes no field for it.
     */
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1;

    public DialogReportAiBlackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogReportAiBlackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding as that tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough when there are no variables to track.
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
            // This is cleared under the same lock that hasPendingBindings reads, so a concurrent
            // check sees either the old value or the new one.
            mDirtyFlags = 0;
        }
    }
}
