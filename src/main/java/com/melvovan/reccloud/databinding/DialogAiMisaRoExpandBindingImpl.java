/*
 * Concrete binding for dialog_ai_video_prompt_expand that reads the layout's views into an array
 * once and passes four of them to the base class. It keeps the FrameLayout root privately and
 * tracks a single dirty flag. No variables or observed fields exist, so invalidateAll only sets
 * the flag and schedules a pass, and executeBindings only clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class DialogAiMisaRoExpandBindingImpl extends DialogAiMisaRoExpandBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Snake-case ids map to camel-case fields, for example view_reference_popup_anchor in slot
        // 2 becomes viewReferencePopupAnchor; slot 0 is reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_prompt, 1);
        sViewsWithIds.put(R.id.view_reference_popup_anchor, 2);
        sViewsWithIds.put(R.id.iv_collapse, 3);
        sViewsWithIds.put(R.id.layout_send, 4);
    }
    // root view of the layout
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogAiMisaRoExpandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAiMisaRoExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so slot 1 (et_prompt) is first and slot 4
        // (layout_send) is third, before slot 2 (view_reference_popup_anchor).
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Slot 0 is the root, found by tag, and it has no public field, so it is only reachable
        // here or through getRoot().
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the lookup tag and then calling setRootTag attaches this binding to root for
        // later lookup from the view.
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized because mDirtyFlags is shared with hasPendingBindings and executeBindings.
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
        // Nothing is stored because the layout has no variables; the method still returns true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flag starts with all bits set and invalidateAll narrows it to bit 0; this reset to
        // zero ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
