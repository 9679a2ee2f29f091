/*
 * Concrete binding for item_character_thumb. It finds its views with one mapBindings pass and
 * forwards them in the parent's constructor order. Unlike the other bindings here, it keeps no
 * private root field: slot 0 goes straight into the public layoutCharacterThumbBg. Its only state
 * is mDirtyFlags, which the constructor marks dirty and executeBindings clears.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public class ItemCharacterThumbBindingImpl extends ItemCharacterThumbBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    public ItemCharacterThumbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 5: four ids in viewsWithIds plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ItemCharacterThumbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes layoutCharacterThumbBg and R.id.layout_character_thumb_missing maps to 4.
        // The View mask is bindings[2] even though it is the last argument.
        super(bindingComponent, root, 0, (AuroraPlaceholderView)bindings[3], (ImageView)bindings[1], (FrameLayout)bindings[0], (FrameLayout)bindings[4], (View)bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tag on the slot-0 view, which the other bindings do on their root layout.
        this.layoutCharacterThumbBg.setTag(null);
        this.setRootTag(root);
        // Marks the binding dirty and schedules a rebind, replacing the -1 assigned above.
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
        // Returns true for any variableId and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because 0 observable fields were registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag and writes no view properties.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includes = null;
        // Slots 1 to 4 follow the put order, and slot 0 is taken by layoutCharacterThumbBg.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_character_thumb, 1);
        viewsWithIds.put(R.id.view_thumb_mask, 2);
        viewsWithIds.put(R.id.aurora_thumb_loading, 3);
        viewsWithIds.put(R.id.layout_character_thumb_missing, 4);
    }
}
