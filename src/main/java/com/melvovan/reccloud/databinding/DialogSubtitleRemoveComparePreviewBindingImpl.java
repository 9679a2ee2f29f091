/*
 * Maps the compare-preview layout's tagged views into an array of slots, then hands each slot,
 * cast to its view type, to the superclass constructor as a field. Rebind state lives in one dirty
 * flag. It is -1 at construction, 1 after invalidateAll and 0 after executeBindings, and
 * hasPendingBindings reports any non-zero value. No variables or observable fields are bound, so a
 * rebind evaluates nothing and only clears the flag.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StrokeTextViewOut;

public class DialogSubtitleRemoveComparePreviewBindingImpl extends DialogSubtitleRemoveComparePreviewBinding {
    /**
     * Null because no included layouts are mapped for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 18 ids fill slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout_video_surface, 2);
        sViewsWithIds.put(R.id.layout_video_content, 3);
        sViewsWithIds.put(R.id.player_view_before, 4);
        sViewsWithIds.put(R.id.layout_before_clip, 5);
        sViewsWithIds.put(R.id.layout_before_overlay, 6);
        sViewsWithIds.put(R.id.tv_before_label, 7);
        sViewsWithIds.put(R.id.layout_after_clip, 8);
        sViewsWithIds.put(R.id.player_view_after, 9);
        sViewsWithIds.put(R.id.layout_after_overlay, 10);
        sViewsWithIds.put(R.id.tv_after_label, 11);
        sViewsWithIds.put(R.id.layout_compare_handle, 12);
        sViewsWithIds.put(R.id.tv_drag_indicator, 13);
        sViewsWithIds.put(R.id.layout_loading, 14);
        sViewsWithIds.put(R.id.layout_bottom_control, 15);
        sViewsWithIds.put(R.id.iv_bottom_play, 16);
        sViewsWithIds.put(R.id.seek_bar, 17);
        sViewsWithIds.put(R.id.tv_time, 18);
    }

    public DialogSubtitleRemoveComparePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 19 is one root slot plus the 18 mapped ids. Adding an id to sViewsWithIds requires
        // raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DialogSubtitleRemoveComparePreviewBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.seek_bar maps to 17, so bindings[17] becomes seekBar, while the first argument,
        // ivBottomPlay, comes from slot 16. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (ImageView) bindings[16],(ImageView) bindings[1],(FrameLayout) bindings[8],(FrameLayout) bindings[10],(FrameLayout) bindings[5],(FrameLayout) bindings[6],(LinearLayout) bindings[15],(FrameLayout) bindings[12],(FrameLayout) bindings[14],(FrameLayout) bindings[3],(FrameLayout) bindings[2],(PlayerView) bindings[9],(PlayerView) bindings[4],(AppCompatSeekBar) bindings[17],(StrokeTextViewOut) bindings[11],(StrokeTextViewOut) bindings[7],(TextView) bindings[13],(TextView) bindings[18]);
        this.mDirtyFlags = -1L;
        // Slot 0 holds the root FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the synchronized block so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and ignores any variableId, since the layout declares no variables to store.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind. Afterward, hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
