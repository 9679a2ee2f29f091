/*
 * Declares the typed view fields for the chat voice item layout and the factories that create or
 * attach the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * item_chat_ai_voice, and bind ends in ViewDataBinding.bind with the same layout id. The overloads
 * without a component fill in DataBindingUtil's default component, which may be null. The
 * constructor only stores the views that a subclass passes after mapping them out of the inflated
 * tree.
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
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

public abstract class ItemChatAiVoiceBinding extends ViewDataBinding {

    @NonNull
    public final AudioVisualizerView audioView;

    @NonNull
    public final TextView btnVoiceChange;

    @NonNull
    public final TextView btnVoiceConfirm;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout layoutVoiceChip;

    @NonNull
    public final TextView tvVoiceName;

    @NonNull
    public final TextView tvVoiceTitle;

    @NonNull
    public final View vCover;

    /**
     * Parameters are positional and must be passed in exactly this order, from audioView to
     * vCover. Four of them are TextView and two are ImageView, so a swap between same-typed views
     * still compiles but wires the wrong fields.
     */
    public ItemChatAiVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, AudioVisualizerView audioView,
                           TextView btnVoiceChange, TextView btnVoiceConfirm, ImageView ivIcon, ImageView ivPlay,
                           LinearLayout layoutVoiceChip, TextView tvVoiceName, TextView tvVoiceTitle, View vCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioView = audioView;
        this.btnVoiceChange = btnVoiceChange;
        this.btnVoiceConfirm = btnVoiceConfirm;
        this.ivIcon = ivIcon;
        this.ivPlay = ivPlay;
        this.layoutVoiceChip = layoutVoiceChip;
        this.tvVoiceName = tvVoiceName;
        this.tvVoiceTitle = tvVoiceTitle;
        this.vCover = vCover;
    }

    @NonNull
    public static ItemChatAiVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemChatAiVoiceBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view whose root layout params
        // are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_ai_voice, null, false, component);
    }

    @NonNull
    public static ItemChatAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent, as list adapters need, lets the root's layout params take effect
        // without attaching when attachToRoot is false.
        return ItemChatAiVoiceBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatAiVoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        // With attachToRoot true the view is added to root. The binding of the inflated layout is
        // returned either way.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_ai_voice, root, attachToRoot, component);
    }

    public static ItemChatAiVoiceBinding bind(@NonNull View view) {
        return ItemChatAiVoiceBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatAiVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the binding class from this layout id, so the cast holds only for
        // views inflated from item_chat_ai_voice.
        return (ItemChatAiVoiceBinding) ViewDataBinding.bind(component, view, R.layout.item_chat_ai_voice);
    }

}
