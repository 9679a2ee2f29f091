/*
 * Declares the typed view fields for the chat video config item layout and the static factories
 * that create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * item_chat_ai_video_config, and bind ends in ViewDataBinding.bind with the same layout id; the
 * library then builds the matching subclass. The overloads without a component pass
 * DataBindingUtil's default component. The fields come in groups of a row layout, a
 * GradientTextViewEnable value and an arrow image for style, per-scene duration, duration, ratio
 * and resolution, plus one confirm text view.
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

public abstract class ItemChatAiVideoConfigBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnConfirmConfig;

    @NonNull
    public final ImageView ivDurationArrow;

    @NonNull
    public final ImageView ivEachScenesDurationArrow;

    @NonNull
    public final ImageView ivRatioArrow;

    @NonNull
    public final ImageView ivResolutionArrow;

    @NonNull
    public final ImageView ivStyleArrow;

    @NonNull
    public final LinearLayout rowDuration;

    @NonNull
    public final LinearLayout rowEachScenesDuration;

    @NonNull
    public final LinearLayout rowRatio;

    @NonNull
    public final LinearLayout rowResolution;

    @NonNull
    public final LinearLayout rowStyle;

    @NonNull
    public final GradientTextViewEnable tvDurationValue;

    @NonNull
    public final GradientTextViewEnable tvEachScenesDuration;

    @NonNull
    public final GradientTextViewEnable tvRatioValue;

    @NonNull
    public final GradientTextViewEnable tvResolutionValue;

    @NonNull
    public final GradientTextViewEnable tvStyleValue;

    /**
     * Arguments are positional, and five GradientTextViewEnable, five LinearLayout and five
     * ImageView parameters sit side by side. A caller that swaps two of the same type still
     * compiles but fills the wrong fields. The final fields are assigned only here.
     */
    public ItemChatAiVideoConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView btnConfirmConfig,
                                 ImageView ivDurationArrow,
                                 ImageView ivEachScenesDurationArrow,
                                 ImageView ivRatioArrow,
                                 ImageView ivResolutionArrow,
                                 ImageView ivStyleArrow,
                                 LinearLayout rowDuration,
                                 LinearLayout rowEachScenesDuration,
                                 LinearLayout rowRatio,
                                 LinearLayout rowResolution,
                                 LinearLayout rowStyle,
                                 GradientTextViewEnable tvDurationValue,
                                 GradientTextViewEnable tvEachScenesDuration,
                                 GradientTextViewEnable tvRatioValue,
                                 GradientTextViewEnable tvResolutionValue,
                                 GradientTextViewEnable tvStyleValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmConfig = btnConfirmConfig;
        this.ivDurationArrow = ivDurationArrow;
        this.ivEachScenesDurationArrow = ivEachScenesDurationArrow;
        this.ivRatioArrow = ivRatioArrow;
        this.ivResolutionArrow = ivResolutionArrow;
        this.ivStyleArrow = ivStyleArrow;
        this.rowDuration = rowDuration;
        this.rowEachScenesDuration = rowEachScenesDuration;
        this.rowRatio = rowRatio;
        this.rowResolution = rowResolution;
        this.rowStyle = rowStyle;
        this.tvDurationValue = tvDurationValue;
        this.tvEachScenesDuration = tvEachScenesDuration;
        this.tvRatioValue = tvRatioValue;
        this.tvResolutionValue = tvResolutionValue;
        this.tvStyleValue = tvStyleValue;
    }

    @NonNull
    public static ItemChatAiVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component registered on DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAiVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // With a null parent and attachToRoot false, the view comes back detached and its root
        // element's layout params are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_ai_video_config, null, false, component);
    }

    @NonNull
    public static ItemChatAiVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the overload to use for list items, because passing the parent lets the root's
        // layout params take effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAiVideoConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. The binding is returned in
        // both cases, never the parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_ai_video_config, root, attachToRoot, component);
    }

    public static ItemChatAiVideoConfigBinding bind(@NonNull View view) {
        // For a view already inflated elsewhere; nothing is inflated again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatAiVideoConfigBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build, so the view must come from
        // item_chat_ai_video_config for the cast to hold.
        return (ItemChatAiVideoConfigBinding) bind(component, view, R.layout.item_chat_ai_video_config);
    }
}
