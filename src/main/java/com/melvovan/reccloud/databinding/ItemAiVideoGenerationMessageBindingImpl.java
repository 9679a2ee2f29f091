/*
 * Concrete binding for the video-generation message item. mapBindings walks the inflated tree and
 * fills a 17-slot array using the id table, and the private constructor casts each slot to its
 * view type and passes it to the superclass. The root LinearLayout stays here as mboundView0. With
 * no bound variables, the dirty flag is the only state: the constructor sets it and requests a
 * rebind, and executeBindings resets it.
 */
package com.melvovan.reccloud.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ItemAiVideoGenerationMessageBindingImpl extends ItemAiVideoGenerationMessageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets its own slot from 1 to 16, and slot 0 is reserved for the root. Adding a view
     * therefore needs a new slot here, a larger count in the public constructor and a new argument
     * in the private one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_generation_status, 1);
        sViewsWithIds.put(R.id.tv_generation_status, 2);
        sViewsWithIds.put(R.id.iv_retry_generation, 3);
        sViewsWithIds.put(R.id.layout_video_loading, 4);
        sViewsWithIds.put(R.id.aurora_video_loading, 5);
        sViewsWithIds.put(R.id.layout_video_result, 6);
        sViewsWithIds.put(R.id.player_video_preview, 7);
        sViewsWithIds.put(R.id.iv_video_cover, 8);
        sViewsWithIds.put(R.id.layout_regenerate_video, 9);
        sViewsWithIds.put(R.id.layout_download_video, 10);
        sViewsWithIds.put(R.id.iv_download_video, 11);
        sViewsWithIds.put(R.id.layout_fullscreen_video, 12);
        sViewsWithIds.put(R.id.layout_play_video, 13);
        sViewsWithIds.put(R.id.progress_video_playback, 14);
        sViewsWithIds.put(R.id.ll_ai_tips, 15);
        sViewsWithIds.put(R.id.tv_ai_report, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first; invalidateAll narrows them to 0x1 before construction returns.
     */
    private long mDirtyFlags = -1L;
    public ItemAiVideoGenerationMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // 17 is the root plus the sixteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemAiVideoGenerationMessageBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root,
            @Nullable Object[] bindings) {
        // Arguments follow the superclass's parameter order, so the slots jump around. For
        // example, aurora_video_loading, registered as 5, is passed first as bindings[5], and
        // tv_generation_status, registered as 2, is passed last.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.AuroraPlaceholderView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.media3.ui.PlayerView) bindings[7]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is answered with true; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The layout has no bound variables; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
