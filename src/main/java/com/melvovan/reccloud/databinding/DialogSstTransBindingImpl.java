/*
 * Finds the views of one dialog layout and hands them to its DialogSstTransBinding parent. It has
 * no bound variables, so a binding pass only clears a dirty flag. The static block maps view ids
 * to slots in a 28-entry array. The public constructor has ViewDataBinding.mapBindings fill that
 * array from the inflated root. The private constructor casts each slot to its view type, in the
 * order the parent constructor expects, and then marks the binding dirty so one rebind is
 * scheduled.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogSstTransBindingImpl extends DialogSstTransBinding {

    /**
     * Null, so mapBindings handles no included layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true before the first pass;
     * invalidateAll narrows it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogSstTransBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count. Slots 2 to 27 come from the id map below, and slots 0 and 1 are
        // filled from the views' own binding tags, since they have no entry in that map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole pass; the lock
        // matches the one in invalidateAll and hasPendingBindings.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single dirty bit, then requestRebind schedules executeBindings for later
            // instead of running it here.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        // Returns false because the local field count is 0, so no observable is tracked.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    static {
        sIncludes = null;
        // Example: R.id.et_search maps to slot 10, and the private constructor casts bindings[10]
        // to EditText as its first view argument.
        SparseIntArray sparseArray = new SparseIntArray();
        sparseArray.put(R.id.view_empty, 2);
        sparseArray.put(R.id.ll_content, 3);
        sparseArray.put(R.id.tvSingleOne, 4);
        sparseArray.put(R.id.tvSingle, 5);
        sparseArray.put(R.id.tvMulOne, 6);
        sparseArray.put(R.id.tvMul, 7);
        sparseArray.put(R.id.ll_search, 8);
        sparseArray.put(R.id.iv_search, 9);
        sparseArray.put(R.id.et_search, 10);
        sparseArray.put(R.id.iv_clear, 11);
        sparseArray.put(R.id.rl_language, 12);
        sparseArray.put(R.id.rv_language, 13);
        sparseArray.put(R.id.ll_language, 14);
        sparseArray.put(R.id.llSource, 15);
        sparseArray.put(R.id.tv_lang_name_source, 16);
        sparseArray.put(R.id.tv_create_source, 17);
        sparseArray.put(R.id.llText, 18);
        sparseArray.put(R.id.tv_lang_name_choose, 19);
        sparseArray.put(R.id.tv_create, 20);
        sparseArray.put(R.id.iv_del, 21);
        sparseArray.put(R.id.tvConfirm, 22);
        sparseArray.put(R.id.tvText, 23);
        sparseArray.put(R.id.llPoint, 24);
        sparseArray.put(R.id.tv_ic_vip, 25);
        sparseArray.put(R.id.tvNumber, 26);
        sparseArray.put(R.id.tv_tips, 27);
        sViewsWithIds = sparseArray;
    }

    private DialogSstTransBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields and then the views in the parent's parameter order; a slot whose
        // view has a different type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[25]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapBindings read from these two views. setRootTag then
        // records this binding on the root so a later bind on that view can reuse it.
        this.llRoot.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
