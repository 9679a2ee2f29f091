/*
 * Binds the chat video item layout to its views. A static table gives each view id a slot, the
 * public constructor maps the inflated tree into a 14-slot array, and the private constructor
 * casts those slots into the superclass fields. The binding has no variables or observable fields,
 * so its one piece of state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemChatAiVideoBindingImpl extends ItemChatAiVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootFrame;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root view, so these ids take slots 1 to 13, and with the root
        // that makes the 14 slots asked of mapBindings. A new id needs the next free slot and a
        // count raised to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llVideo, 1);
        sViewsWithIds.put(R.id.cardVideoPreview, 2);
        sViewsWithIds.put(R.id.ivVideoCover, 3);
        sViewsWithIds.put(R.id.viewVideoLoadingMask, 4);
        sViewsWithIds.put(R.id.ivPlayIcon, 5);
        sViewsWithIds.put(R.id.layoutVideoRetry, 6);
        sViewsWithIds.put(R.id.tv_retry, 7);
        sViewsWithIds.put(R.id.layoutVideoDownloading, 8);
        sViewsWithIds.put(R.id.ivVideoDownloadLoading, 9);
        sViewsWithIds.put(R.id.tvVideoDownloadingTitle, 10);
        sViewsWithIds.put(R.id.tvVideoDownloadingDesc, 11);
        sViewsWithIds.put(R.id.layoutVideoDownload, 12);
        sViewsWithIds.put(R.id.tvVideoDownload, 13);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending before the constructor's
     * invalidateAll narrows the flag to the single bit used here.
     */
    private long mDirtyFlags = -1L;

    public ItemChatAiVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemChatAiVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. Each cast
        // throws ClassCastException at construction if the layout's view type for that id changes;
        // for example, slot 2 (cardVideoPreview) must be a CardView.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[12]
                , (FrameLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (View) bindings[4]
        );
        // Slot 0 is the root frame. Its tag is cleared once mapping is done, and setRootTag
        // records this binding on the root view so it can be looked up from that view.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag: with no variables there are no values to write into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
