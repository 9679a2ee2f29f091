/*
 * Fills the import dialog's binding fields by walking the inflated view tree once and handing each
 * found view to the parent constructor by a fixed slot number. It also keeps a dirty flag that the
 * data binding runtime reads. The layout declares no variables or observed fields, so a binding
 * pass never touches a view; executeBindings only clears the flag. Construction runs mapBindings,
 * clears the root's tag, tags the root with this binding, and finally calls invalidateAll to
 * schedule the first pass.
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

public class DialogQuaveNiaImportBindingImpl extends DialogQuaveNiaImportBinding {

    /**
     * Stays null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is absent because the root is found
     * by its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, so hasPendingBindings reports true before the first pass; any
     * nonzero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogQuaveNiaImportBindingImpl(@Nullable DataBindingComponent component, @NonNull View sourceView) {
        // 10 is the array size: the root in slot 0 plus the nine ids mapped in the static block.
        this(component, sourceView, ViewDataBinding.mapBindings(component, sourceView, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only resets the flag.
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
            // Setting 1 keeps the flag nonzero until requestRebind leads to executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private DialogQuaveNiaImportBindingImpl(DataBindingComponent bindingComponent, View sourceView, Object[] bindings) {
        // Each cast follows the slot numbers in sViewsWithIds; for example, R.id.tv_process maps
        // to 9, so bindings[9] becomes tvProcess, and slot 8 (R.id.llProcess) goes to llProcess1.
        super(bindingComponent, sourceView, 0, (StatusBarHeightView)bindings[2], (FrameLayout)bindings[0], (ImageView)bindings[5], (LinearLayout)bindings[6], (LinearLayout)bindings[8], (LinearLayout)bindings[3], (RelativeLayout)bindings[4], (RelativeLayout)bindings[1], (TextView)bindings[9], (TextView)bindings[7]);
        // Clears the tag that mapBindings used to find the root, and does so only after the array
        // has been filled.
        this.fragmentContainerViewTag.setTag((Object)null);
        this.setRootTag(sourceView);
        // Runs last, so the rebind is requested only after every field and the root tag are in
        // place.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, since the layout has no variables.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.rlProcess, 1);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.cu_temp, 2);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.ll_progress, 3);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.rl_head, 4);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.iv_title_bg, 5);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.ll_process, 6);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.tvTipsMain, 7);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.llProcess, 8);
        DialogQuaveNiaImportBindingImpl.sViewsWithIds.put(R.id.tv_process, 9);
    }
}
