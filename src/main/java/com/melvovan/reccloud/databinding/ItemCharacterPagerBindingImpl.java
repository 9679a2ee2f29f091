/*
 * Concrete binding for item_character_pager. It locates a FrameLayout root and six id-bearing
 * views through one mapBindings pass and forwards them in the parent's field order. The slot for
 * each view is fixed by viewsWithIds, and the casts in the private constructor depend on it. The
 * only state is mDirtyFlags, which the constructor marks dirty and executeBindings clears.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public class ItemCharacterPagerBindingImpl extends ItemCharacterPagerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    public ItemCharacterPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 7: six ids in viewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private ItemCharacterPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists failed before missing, so bindings[5] (layout_character_failed) comes
        // before bindings[4] (layout_character_missing). Likewise, the View mask is bindings[2]
        // even though it is the last argument.
        super(bindingComponent, root, 0, (AuroraPlaceholderView)bindings[3], (ImageView)bindings[1], (LinearLayout)bindings[5], (LinearLayout)bindings[4], (LinearLayout)bindings[6], (View)bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the tag that mapBindings read on the root, then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, so hasPendingBindings is true right after
        // construction.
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
        // Keeps no variable and returns true whatever the id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered with the base class.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole refresh, and no view is written.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        includes = null;
        // Slots 1 to 6 follow the put order, and slot 0 belongs to the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_character_main, 1);
        viewsWithIds.put(R.id.view_character_loading_mask, 2);
        viewsWithIds.put(R.id.aurora_character_loading, 3);
        viewsWithIds.put(R.id.layout_character_missing, 4);
        viewsWithIds.put(R.id.layout_character_failed, 5);
        viewsWithIds.put(R.id.layout_character_replace, 6);
    }
}
