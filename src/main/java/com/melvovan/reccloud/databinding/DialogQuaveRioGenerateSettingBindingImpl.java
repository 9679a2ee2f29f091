/*
 * Walks the inflated settings dialog once, puts each view with an id into a slot of an 11-element
 * array, and hands those slots to the base constructor. The layout declares no variables, so the
 * dirty flag records only whether a rebind is pending. Construction marks it dirty and schedules a
 * rebind, and executeBindings just clears the flag because there are no expressions to evaluate.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogQuaveRioGenerateSettingBindingImpl extends DialogQuaveRioGenerateSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids use slots 1 through 10, which is why mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_close, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_resolution_540, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_resolution_720, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_resolution_1080, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.layout_remove_audio_switch, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ratio_16_9, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ratio_9_16, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ratio_1_1, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ratio_4_3, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ratio_3_4, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogQuaveRioGenerateSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be filled before the private constructor runs, because the super call
        // reads from it; a view whose id is not found stays null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogQuaveRioGenerateSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields to watch. Each cast takes its slot from
        // the table above: tv_ratio_1_1 is slot 8, so bindings[8] becomes tvRatio11, the third
        // view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.melvovan.reccloud.customview.QuaveRioSwitchView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag now that the mapping has used it.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag because there are no variables; any nonzero value counts
                // as pending.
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

    /**
     * Accepts any id and value without storing anything and always reports true.
     */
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
