/*
 * Exposes four views of home_dialog_vt_choose_voice: two RecyclerViews, a PlayerView, and the
 * LinearLayout held in llShow. It offers static inflate and bind factories over that layout id.
 * The short forms add the default component and delegate to the long forms, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

/**
 * 选择语言和语音
 */
@SuppressWarnings("unused")
public abstract class HomeDialogVtChooseVoiceBinding extends ViewDataBinding {
  /**
   * The implementation fills this from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RecyclerView rvAddLang;

  @NonNull
  public final RecyclerView rvAddVoice;

  @NonNull
  public final PlayerView styledPlayerView;

  /**
   * The parameters come in alphabetical field order, and each one is stored unchanged.
   */
  @SuppressWarnings("deprecation")
  public HomeDialogVtChooseVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llShow, RecyclerView rvAddLang, RecyclerView rvAddVoice,
      PlayerView styledPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llShow = llShow;
    this.rvAddLang = rvAddLang;
    this.rvAddVoice = rvAddVoice;
    this.styledPlayerView = styledPlayerView;
  }

  @NonNull
  public static HomeDialogVtChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogVtChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogVtChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation for this layout passes through here.
    return ViewDataBinding.<HomeDialogVtChooseVoiceBinding>inflateInternal(inflater, R.layout.home_dialog_vt_choose_voice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogVtChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so no parent layout params are applied.
    return ViewDataBinding.<HomeDialogVtChooseVoiceBinding>inflateInternal(inflater, R.layout.home_dialog_vt_choose_voice, null, false, component);
  }

  public static HomeDialogVtChooseVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogVtChooseVoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on this layout id resolving to this class's implementation.
    return (HomeDialogVtChooseVoiceBinding)bind(component, view, R.layout.home_dialog_vt_choose_voice);
  }
}
