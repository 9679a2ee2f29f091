/*
 * Fills the merge-again dialog's binding from one pass over its view tree, placing each located
 * view into a numbered slot before passing it to the parent constructor. It also tracks pending
 * work with a dirty flag. With no variables in the layout, executeBindings changes no view and
 * only resets that flag. Construction maps the views, clears the root's tag, records this binding
 * on the root, and then calls invalidateAll.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public class DialogQuaveNiaMergeAgainBindingImpl extends DialogQuaveNiaMergeAgainBinding {

    /**
     * Remains null because no bound layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its array slot; the root takes slot 0 and is found by tag, so it has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 has every bit set, so the binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;

    public DialogQuaveNiaMergeAgainBindingImpl(@Nullable DataBindingComponent component, @NonNull View sourceView) {
        // 11 slots: the root plus the ten ids registered in the static block, tvBack being the
        // tenth at slot 10.
        this(component, sourceView, ViewDataBinding.mapBindings(component, sourceView, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since no expressions exist to evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks a pass as pending until the rebind requested below runs
            // executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private DialogQuaveNiaMergeAgainBindingImpl(DataBindingComponent bindingComponent, View sourceView, Object[] bindings) {
        // Slots follow sViewsWithIds; for example, R.id.tvBack maps to 10, so bindings[10] becomes
        // tvBack, and bindings[9] from R.id.tv_process becomes tvProcess.
        super(bindingComponent, sourceView, 0, (StatusBarHeightView)bindings[2], (FrameLayout)bindings[0], (ImageView)bindings[5], (LinearLayout)bindings[6], (LinearLayout)bindings[8], (LinearLayout)bindings[3], (RelativeLayout)bindings[4], (RelativeLayout)bindings[1], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[7]);
        // The root's tag is wiped only after mapBindings has used it to locate the root.
        this.fragmentContainerViewTag.setTag((Object)null);
        this.setRootTag(sourceView);
        // Called last, so the first pass is scheduled only once every field and the root tag are
        // set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id while keeping nothing.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.rlProcess, 1);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.cu_temp, 2);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.ll_progress, 3);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.rl_head, 4);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.iv_title_bg, 5);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.ll_process, 6);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.tvTipsMain, 7);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.llProcess, 8);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.tv_process, 9);
        DialogQuaveNiaMergeAgainBindingImpl.sViewsWithIds.put(R.id.tvBack, 10);
    }
}
