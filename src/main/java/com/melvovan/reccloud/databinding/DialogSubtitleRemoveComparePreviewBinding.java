/*
 * Holds typed, non-null references to the views of the dialog_subtitle_remove_compare_preview
 * layout. Its static factories either inflate that layout or bind a view already inflated from it.
 * Every bind overload funnels into ViewDataBinding.bind, and every inflate overload into
 * inflateInternal, each keyed by the same layout id. The result is then cast back to this type.
 * The view fields are final and are set only by the constructor, which a concrete subclass calls
 * once it has located each view. Overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StrokeTextViewOut;

/**
 * Abstract, so callers obtain an instance only through the factories below. Their casts rely on
 * the binding lookup for this layout id producing a subclass of this type.
 */
public abstract class DialogSubtitleRemoveComparePreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBottomPlay;

    @NonNull
    public final ImageView ivClose;

    /**
     * Clip, overlay, label and player views come in before/after pairs. Each side has its own
     * field, so code that changes one side must name the matching field for the other.
     */
    @NonNull
    public final FrameLayout layoutAfterClip;

    @NonNull
    public final FrameLayout layoutAfterOverlay;

    @NonNull
    public final FrameLayout layoutBeforeClip;

    @NonNull
    public final FrameLayout layoutBeforeOverlay;

    @NonNull
    public final LinearLayout layoutBottomControl;

    @NonNull
    public final FrameLayout layoutCompareHandle;

    @NonNull
    public final FrameLayout layoutLoading;

    @NonNull
    public final FrameLayout layoutVideoContent;

    @NonNull
    public final FrameLayout layoutVideoSurface;

    @NonNull
    public final PlayerView playerViewAfter;

    @NonNull
    public final PlayerView playerViewBefore;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final StrokeTextViewOut tvAfterLabel;

    @NonNull
    public final StrokeTextViewOut tvBeforeLabel;

    @NonNull
    public final TextView tvDragIndicator;

    @NonNull
    public final TextView tvTime;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. Parameters follow
     * the fields' alphabetical order, and eight of them are FrameLayouts. Swapping two same-typed
     * positions would still compile but would store the wrong view in a field.
     */
    public DialogSubtitleRemoveComparePreviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivBottomPlay, ImageView ivClose,
            FrameLayout layoutAfterClip, FrameLayout layoutAfterOverlay, FrameLayout layoutBeforeClip,
            FrameLayout layoutBeforeOverlay, LinearLayout layoutBottomControl,
            FrameLayout layoutCompareHandle, FrameLayout layoutLoading, FrameLayout layoutVideoContent,
            FrameLayout layoutVideoSurface, PlayerView playerViewAfter, PlayerView playerViewBefore,
            AppCompatSeekBar seekBar, StrokeTextViewOut tvAfterLabel, StrokeTextViewOut tvBeforeLabel,
            TextView tvDragIndicator, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBottomPlay = ivBottomPlay;
        this.ivClose = ivClose;
        this.layoutAfterClip = layoutAfterClip;
        this.layoutAfterOverlay = layoutAfterOverlay;
        this.layoutBeforeClip = layoutBeforeClip;
        this.layoutBeforeOverlay = layoutBeforeOverlay;
        this.layoutBottomControl = layoutBottomControl;
        this.layoutCompareHandle = layoutCompareHandle;
        this.layoutLoading = layoutLoading;
        this.layoutVideoContent = layoutVideoContent;
        this.layoutVideoSurface = layoutVideoSurface;
        this.playerViewAfter = playerViewAfter;
        this.playerViewBefore = playerViewBefore;
        this.seekBar = seekBar;
        this.tvAfterLabel = tvAfterLabel;
        this.tvBeforeLabel = tvBeforeLabel;
        this.tvDragIndicator = tvDragIndicator;
        this.tvTime = tvTime;
    }

    /**
     * The view must be the root of this layout, because the lookup below is keyed by the layout
     * id.
     */
    public static DialogSubtitleRemoveComparePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSubtitleRemoveComparePreviewBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding registered for this layout id, and the cast
        // assumes it is this type.
        return (DialogSubtitleRemoveComparePreviewBinding)bind(component, view, R.layout.dialog_subtitle_remove_compare_preview);
    }

    @NonNull
    public static DialogSubtitleRemoveComparePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. The inflated view is added to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSubtitleRemoveComparePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, following the overload that passes null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSubtitleRemoveComparePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (DialogSubtitleRemoveComparePreviewBinding)inflateInternal(inflater, R.layout.dialog_subtitle_remove_compare_preview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogSubtitleRemoveComparePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false for attachToRoot, so the returned root view has no parent.
        // The caller must add it to a container or dialog itself.
        return (DialogSubtitleRemoveComparePreviewBinding)inflateInternal(inflater, R.layout.dialog_subtitle_remove_compare_preview, null, false, component);
    }
}
