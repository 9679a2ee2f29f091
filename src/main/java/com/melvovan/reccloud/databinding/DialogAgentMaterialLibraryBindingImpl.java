package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_agent_material_library with no variables; slot 0 is the root LinearLayout.
 */
public class DialogAgentMaterialLibraryBindingImpl extends DialogAgentMaterialLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This is null because no other binding layouts are included. Only ids listed in
        // sViewsWithIds get slots.
        sIncludes = null;
        // Slot 0 is the root LinearLayout, and ids take slots 1 to 17 in the abstract
        // constructor's parameter order. Inserting an id in the middle means renumbering every
        // later slot and its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.default_category, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.layout_material_tabs, 3);
        sViewsWithIds.put(R.id.layout_tab_all, 4);
        sViewsWithIds.put(R.id.layout_tab_character, 5);
        sViewsWithIds.put(R.id.layout_tab_prop, 6);
        sViewsWithIds.put(R.id.layout_tab_scene, 7);
        sViewsWithIds.put(R.id.rv_materials, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tv_tab_all, 10);
        sViewsWithIds.put(R.id.tv_tab_character, 11);
        sViewsWithIds.put(R.id.tv_tab_prop, 12);
        sViewsWithIds.put(R.id.tv_tab_scene, 13);
        sViewsWithIds.put(R.id.view_tab_all, 14);
        sViewsWithIds.put(R.id.view_tab_character, 15);
        sViewsWithIds.put(R.id.view_tab_prop, 16);
        sViewsWithIds.put(R.id.view_tab_scene, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAgentMaterialLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the highest slot index plus one (17 + 1), which covers the root and the seventeen
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogAgentMaterialLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[10]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[11]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[12]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty (flag 0x1) and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a reset
        // on one thread is seen by a check on another.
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

    /**
     * Nothing is bound from variables, so this pass only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
