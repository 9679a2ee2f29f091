/*
 * Holds typed, non-null references to the views of the dialog_text_long_video_merge_waiting
 * layout. Its static factories inflate that layout or bind an already inflated view of it. The
 * views form four numbered sets of icon, row and text, plus a seek bar, a progress text, a tips
 * text and a wait text. All bind overloads go through ViewDataBinding.bind, and all inflate
 * overloads through inflateInternal, with the same layout id. Each result is cast back to this
 * type, and the default component is used when none is given. The fields are final and are set
 * only in the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class DialogTextLongVideoMergeWaitingBinding extends ViewDataBinding {
    /**
     * Each number from 1 to 4 has one ImageView, one LinearLayout and one TextView field with the
     * same suffix.
     */
    @NonNull
    public final ImageView ivStep1;

    @NonNull
    public final ImageView ivStep2;

    @NonNull
    public final ImageView ivStep3;

    @NonNull
    public final ImageView ivStep4;

    @NonNull
    public final LinearLayout llStep1;

    @NonNull
    public final LinearLayout llStep2;

    @NonNull
    public final LinearLayout llStep3;

    @NonNull
    public final LinearLayout llStep4;

    /**
     * Typed as the app's own RecSeekBarGradient and GradientTextViewEnable classes, so the methods
     * available on them come from those classes rather than from platform widgets.
     */
    @NonNull
    public final RecSeekBarGradient seekBar;

    @NonNull
    public final GradientTextViewEnable tvProgress;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStep4;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvWait;

    /**
     * Parameters are grouped by type in alphabetical order: four ImageViews, four LinearLayouts,
     * the seek bar, the progress text, then six TextViews. Passing ivStep2 where ivStep1 is
     * expected compiles but wires the wrong step.
     */
    public DialogTextLongVideoMergeWaitingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivStep1, ImageView ivStep2, ImageView ivStep3,
            ImageView ivStep4, LinearLayout llStep1, LinearLayout llStep2, LinearLayout llStep3,
            LinearLayout llStep4, RecSeekBarGradient seekBar, GradientTextViewEnable tvProgress,
            TextView tvStep1, TextView tvStep2, TextView tvStep3, TextView tvStep4, TextView tvTips,
            TextView tvWait) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.ivStep4 = ivStep4;
        this.llStep1 = llStep1;
        this.llStep2 = llStep2;
        this.llStep3 = llStep3;
        this.llStep4 = llStep4;
        this.seekBar = seekBar;
        this.tvProgress = tvProgress;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
        this.tvTips = tvTips;
        this.tvWait = tvWait;
    }

    /**
     * The view must be the root of this layout, because the lookup is keyed by its layout id.
     */
    public static DialogTextLongVideoMergeWaitingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTextLongVideoMergeWaitingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the lookup for this layout id returning this type.
        return (DialogTextLongVideoMergeWaitingBinding)bind(component, view, R.layout.dialog_text_long_video_merge_waiting);
    }

    @NonNull
    public static DialogTextLongVideoMergeWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. The inflated view is attached only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTextLongVideoMergeWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogTextLongVideoMergeWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTextLongVideoMergeWaitingBinding)inflateInternal(inflater, R.layout.dialog_text_long_video_merge_waiting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogTextLongVideoMergeWaitingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attach, leaving the caller to place the returned root.
        return (DialogTextLongVideoMergeWaitingBinding)inflateInternal(inflater, R.layout.dialog_text_long_video_merge_waiting, null, false, component);
    }
}
