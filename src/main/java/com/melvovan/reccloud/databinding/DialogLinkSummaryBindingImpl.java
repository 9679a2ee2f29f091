package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_link_summary with no variables; slot 0 is the root LinearLayout.
 */
public class DialogLinkSummaryBindingImpl extends DialogLinkSummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. These slot numbers must match the
        // bindings[] indexes cast in the private constructor, or a view lands in the wrong field
        // or its cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_url_text, 1);
        sViewsWithIds.put(R.id.fl_option_transcript, 2);
        sViewsWithIds.put(R.id.fl_option_transcript_summary, 3);
        sViewsWithIds.put(R.id.iv_clear, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.iv_paste_icon, 6);
        sViewsWithIds.put(R.id.llMerge, 7);
        sViewsWithIds.put(R.id.llPoint, 8);
        sViewsWithIds.put(R.id.rl_url_input, 9);
        sViewsWithIds.put(R.id.tv_free, 10);
        sViewsWithIds.put(R.id.tvNumber, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLinkSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 12 slots: slot 0 is the root and slots 1 to 11 are the eleven views with
        // ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogLinkSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Nothing is watched, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[2]
            , (com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is queued only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough here. Any nonzero value means a binding pass is pending.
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
            // Clearing the flags under the same lock as invalidateAll means hasPendingBindings
            // reports false once a pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
