/*
 * Declares the typed view fields for the AI chat message item layout and the static factories that
 * produce them from item_chat_message_ai. The inflate overloads all end in
 * ViewDataBinding.inflateInternal and bind ends in ViewDataBinding.bind, with the shorter
 * overloads supplying DataBindingUtil's default component. The fields are set once in the
 * constructor from views a subclass maps out of the inflated tree.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

public abstract class ItemChatMessageAiBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final LinearLayout llAgainCreate;

    @NonNull
    public final LinearLayout llAnswer;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvAiAgainText;

    @NonNull
    public final TextView tvIcon;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final AudioVisualizerView vLoading;

    /**
     * Arguments are positional, and three TextView parameters sit side by side (tvAiAgainText,
     * tvIcon, tvMessage). A caller that swaps them still compiles but fills the wrong fields.
     */
    public ItemChatMessageAiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCopy, ImageView ivDel,
                             LinearLayout llAgainCreate, LinearLayout llAnswer, RelativeLayout rlBottom,
                             TextView tvAiAgainText, TextView tvIcon, TextView tvMessage, AudioVisualizerView vLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCopy = ivCopy;
        this.ivDel = ivDel;
        this.llAgainCreate = llAgainCreate;
        this.llAnswer = llAnswer;
        this.rlBottom = rlBottom;
        this.tvAiAgainText = tvAiAgainText;
        this.tvIcon = tvIcon;
        this.tvMessage = tvMessage;
        this.vLoading = vLoading;
    }

    @NonNull
    public static ItemChatMessageAiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which is null unless one was registered on
        // DataBindingUtil.
        return ItemChatMessageAiBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageAiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Without a parent the view comes back detached and its root layout params are not
        // applied; the overload taking a parent lets them apply.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_ai, null, false, component);
    }

    @NonNull
    public static ItemChatMessageAiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return ItemChatMessageAiBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatMessageAiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        // With attachToRoot true the view is added to root. The binding of the inflated layout is
        // returned in both cases.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_chat_message_ai, root, attachToRoot, component);
    }

    public static ItemChatMessageAiBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; nothing is inflated again.
        return ItemChatMessageAiBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatMessageAiBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_chat_message_ai, since this layout id decides which binding
        // class the library builds and therefore whether the cast holds.
        return (ItemChatMessageAiBinding) ViewDataBinding.bind(component, view, R.layout.item_chat_message_ai);
    }

}
