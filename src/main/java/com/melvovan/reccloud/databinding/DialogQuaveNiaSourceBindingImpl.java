/*
 * Builds the source dialog's binding by mapping its view tree into a 25-slot array and passing
 * slots to the parent constructor in field order. Unlike the other two dialogs, it keeps the root
 * LinearLayout in a private field and also clears the tag of rlParent, a second view found by tag.
 * The layout has no variables, so a binding pass touches no view and only resets the dirty flag.
 * Construction order is map views, clear both tags, set the root tag, then invalidateAll.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public class DialogQuaveNiaSourceBindingImpl extends DialogQuaveNiaSourceBinding {

    /**
     * Null because the layout includes no bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 through 24; slots 0 and 1 hold views found by tag, so they have no
     * entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set means pending from creation, and hasPendingBindings stays true until a pass
     * runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the tree's root, kept only here because the parent class has no field for it.
     */
    @NonNull
    private final LinearLayout rootLinearLayout;

    public DialogQuaveNiaSourceBindingImpl(@Nullable DataBindingComponent component, @NonNull View sourceView) {
        // 25 = root (slot 0) + rlParent (slot 1) + the 23 ids in slots 2 to 24.
        this(component, sourceView, ViewDataBinding.mapBindings(component, sourceView, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a pass amounts to resetting the flag.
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
            // Any nonzero value marks work as pending; requestRebind later leads to
            // executeBindings clearing it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    private DialogQuaveNiaSourceBindingImpl(DataBindingComponent bindingComponent, View sourceView, Object[] bindings) {
        // Casts follow sViewsWithIds rather than field order; for example, R.id.et_search maps to
        // 12, so bindings[12] becomes etSearch, and R.id.ivClose maps to 23 for ivClose.
        super(bindingComponent, sourceView, 0, (EditText)bindings[12], (ImageView)bindings[13], (ImageView)bindings[23], (ImageView)bindings[11], (LinearLayout)bindings[16], (LinearLayout)bindings[10], (LinearLayout)bindings[3], (LinearLayout)bindings[17], (LinearLayout)bindings[20], (RelativeLayout)bindings[14], (RelativeLayout)bindings[4], (RelativeLayout)bindings[1], (RecyclerView)bindings[15], (TextView)bindings[22], (TextView)bindings[19], (GradientTextView)bindings[21], (TextView)bindings[18], (TextView)bindings[8], (GradientTextView)bindings[7], (TextView)bindings[6], (GradientTextView)bindings[5], (TextView)bindings[24], (TextView)bindings[9], (View)bindings[2]);
        this.rootLinearLayout = (LinearLayout)bindings[0];
        // Both tagged views have their tags cleared only after mapBindings has used those tags to
        // place them in slots 0 and 1.
        this.rootLinearLayout.setTag((Object)null);
        this.rlParent.setTag((Object)null);
        this.setRootTag(sourceView);
        // Comes last, so the first pass is requested only after every field and the root tag are
        // set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, since there are no variables.
        return true;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Registration starts at slot 2 because slots 0 and 1 are filled by the tagged root and
        // rlParent.
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.view_empty, 2);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.ll_show, 3);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.rlMulTitle, 4);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tvSingleOne, 5);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tvSingle, 6);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tvMulOne, 7);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tvMul, 8);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tvTitle, 9);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.ll_search, 10);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.iv_search, 11);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.et_search, 12);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.iv_clear, 13);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.rl_language, 14);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.rv_language, 15);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.ll_language, 16);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.llSource, 17);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tv_lang_name_source, 18);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tv_create_source, 19);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.llText, 20);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tv_lang_name_choose, 21);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tv_create, 22);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.ivClose, 23);
        DialogQuaveNiaSourceBindingImpl.sViewsWithIds.put(R.id.tv_sure, 24);
    }
}
