package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_rec_setting with no variables; slot 0 is the root LinearLayout.
 */
public class DialogRecSettingBindingImpl extends DialogRecSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 13 follow the order of the constructor casts, and slot 0 stays
        // reserved for the root. Adding an id means adding a slot, a cast and a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_rate_seek, 1);
        sViewsWithIds.put(R.id.ll_auto, 2);
        sViewsWithIds.put(R.id.ll_close, 3);
        sViewsWithIds.put(R.id.ll_land, 4);
        sViewsWithIds.put(R.id.ll_vertical, 5);
        sViewsWithIds.put(R.id.resolving_seek, 6);
        sViewsWithIds.put(R.id.rl_start, 7);
        sViewsWithIds.put(R.id.tv_auto, 8);
        sViewsWithIds.put(R.id.tv_auto_text, 9);
        sViewsWithIds.put(R.id.tv_land, 10);
        sViewsWithIds.put(R.id.tv_land_text, 11);
        sViewsWithIds.put(R.id.tv_vertical, 12);
        sViewsWithIds.put(R.id.tv_vertical_text, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogRecSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root plus thirteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogRecSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional. bindings[1] becomes codeRateSeek and bindings[13] becomes
        // tvVerticalText, exactly as the id table assigns them.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.NodeProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.melvovan.reccloud.customview.NodeProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation tag; setRootTag then lets the binding be looked up from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there are no variables to track separately.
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
        // Always returns true and keeps nothing, since this layout has no variables.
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
            // Clears the pending state; no view content changes here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
