/*
 * Concrete binding for item_character_edit_block. It finds a FrameLayout root and three id-bearing
 * views in one mapBindings pass and passes them up in the parent's constructor order. It has no
 * variables and no observed fields, so its only state is mDirtyFlags. invalidateAll, which the
 * constructor calls, sets that flag, and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public class ItemCharacterEditBlockBindingImpl extends ItemCharacterEditBlockBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    public ItemCharacterEditBlockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 4: slot 0 for the root plus the three ids in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemCharacterEditBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // R.id.et_visual_prompt maps to 3, so bindings[3] is the EditText. Slots 1 and 2 are the
        // card layout and the name view.
        super(bindingComponent, root, 0, (EditText)bindings[3], (LinearLayout)bindings[1], (GradientTextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the tag that mapBindings used to find the root, then registers the binding on the
        // root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings stays true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId by returning true and keeps no value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered 0 observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag only, without touching any view.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includes = null;
        // Slot numbers follow the order of the put calls, starting at 1 because slot 0 holds the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_script_card, 1);
        viewsWithIds.put(R.id.tvName, 2);
        viewsWithIds.put(R.id.et_visual_prompt, 3);
    }
}
