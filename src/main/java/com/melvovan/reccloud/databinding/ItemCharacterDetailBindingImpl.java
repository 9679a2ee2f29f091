/*
 * Concrete binding for item_character_detail: it finds the thirteen id-bearing views plus the root
 * in one mapBindings pass and hands them to the abstract parent in that parent's field order. The
 * static viewsWithIds table decides which array slot each view lands in, so the casts in the
 * private constructor must agree with it. The class binds no variables, so its only state is
 * mDirtyFlags. The constructor marks the flag dirty and executeBindings clears it, and between
 * those two calls hasPendingBindings reports true.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public class ItemCharacterDetailBindingImpl extends ItemCharacterDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Nonzero while a rebind is pending. invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public ItemCharacterDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 14 is the 13 entries of viewsWithIds plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private ItemCharacterDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from viewsWithIds. For example, R.id.tvRetryTip maps to 6, so
        // bindings[6] becomes the last argument, tvRetryTip, and R.id.layoutCharacterImage maps to
        // 1, the CardView.
        super(bindingComponent, root, 0, (AuroraPlaceholderView)bindings[3], (ImageView)bindings[2], (ImageView)bindings[9], (ImageView)bindings[8], (LinearLayout)bindings[7], (CardView)bindings[1], (LinearLayout)bindings[11], (LinearLayout)bindings[10], (LinearLayout)bindings[5], (LinearLayout)bindings[4], (TextView)bindings[13], (TextView)bindings[12], (TextView)bindings[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings read to recognise the root, which leaves the view's tag
        // free.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that later bind calls on that view find it.
        this.setRootTag(root);
        // Overwrites the -1 assigned above with 1 and schedules a rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same monitor as every other read and write of mDirtyFlags.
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
        // Stores nothing and returns true for any variableId.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered, since the constructor passed 0
        // local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag and writes no view properties.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Null because there are no included layouts for mapBindings to resolve.
        includes = null;
        // Maps each view id to its slot in the mapBindings array. Slot 0 is left for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutCharacterImage, 1);
        viewsWithIds.put(R.id.ivCharacter, 2);
        viewsWithIds.put(R.id.auroraPlaceholder, 3);
        viewsWithIds.put(R.id.layoutSupplement, 4);
        viewsWithIds.put(R.id.layoutRetry, 5);
        viewsWithIds.put(R.id.tvRetryTip, 6);
        viewsWithIds.put(R.id.layoutCharacterActions, 7);
        viewsWithIds.put(R.id.ivSaveMaterial, 8);
        viewsWithIds.put(R.id.ivDownload, 9);
        viewsWithIds.put(R.id.layoutReplace, 10);
        viewsWithIds.put(R.id.layoutCharacterInfo, 11);
        viewsWithIds.put(R.id.tvCharacterName, 12);
        viewsWithIds.put(R.id.tvCharacterDesc, 13);
    }
}
