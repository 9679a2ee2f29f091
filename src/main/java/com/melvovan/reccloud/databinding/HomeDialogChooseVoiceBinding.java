/*
 * Declares the typed view handles for the voice dialog layout and the static entry points that
 * create the binding. The layout holds a media3 PlayerView, two RecyclerViews, a close image and
 * an add label. The inflate overloads inflate R.layout.home_dialog_choose_voice, and bind wraps a
 * view already inflated from it. The shorter overloads supply DataBindingUtil's default component
 * and delegate to the deprecated ones, which do the work.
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
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class HomeDialogChooseVoiceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llShow;
    @NonNull
    public final RecyclerView rvAddLang;
    @NonNull
    public final RecyclerView rvAddVoice;
    @NonNull
    public final PlayerView styledPlayerView;
    @NonNull
    public final TextView tvAdd;

    /**
     * Views are stored once here and never replaced, so each handle stays tied to the tree this
     * binding was made for. The parameter order matches the field order, and a subclass must
     * follow it.
     */
    public HomeDialogChooseVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, LinearLayout llShow, RecyclerView rvAddLang, RecyclerView rvAddVoice, PlayerView styledPlayerView, TextView tvAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llShow = llShow;
        this.rvAddLang = rvAddLang;
        this.rvAddVoice = rvAddVoice;
        this.styledPlayerView = styledPlayerView;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public static HomeDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the root is added to root depends on attachToRoot; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_voice, null, false, component);
    }

    @Deprecated
    @NonNull
    public static HomeDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_dialog_choose_voice, root, attachToRoot, component);
    }

    public static HomeDialogChooseVoiceBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeDialogChooseVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeDialogChooseVoiceBinding) bind(component, view, R.layout.home_dialog_choose_voice);
    }
}
