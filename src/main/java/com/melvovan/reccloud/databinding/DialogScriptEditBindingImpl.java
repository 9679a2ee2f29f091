package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.dialog_script_edit with no variables; slot 0 is the root LinearLayout.
 */
public class DialogScriptEditBindingImpl extends DialogScriptEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 hold the mapped ids, and slot 0 is the root. The constructor casts depend
        // on these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_script_speed_style, 1);
        sViewsWithIds.put(R.id.et_script_ai, 2);
        sViewsWithIds.put(R.id.iv_script_ai_send, 3);
        sViewsWithIds.put(R.id.iv_script_edit_close, 4);
        sViewsWithIds.put(R.id.layout_script_edit_bottom, 5);
        sViewsWithIds.put(R.id.llAiReport, 6);
        sViewsWithIds.put(R.id.ll_characters, 7);
        sViewsWithIds.put(R.id.rvCharacters, 8);
        sViewsWithIds.put(R.id.rv_script_blocks, 9);
        sViewsWithIds.put(R.id.tvScriptCharacter, 10);
        sViewsWithIds.put(R.id.tvScriptScenes, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogScriptEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus 11 id slots. It must exceed the largest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogScriptEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 local fields, so nothing is observed. Slot 1 must be a CheckBox and slots 8
        // and 9 must be RecyclerViews, or the casts fail.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a rebind is pending. One bit is enough with no variables.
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
        // Without variables nothing is stored, and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // A rebind pass has no expressions to run and only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
