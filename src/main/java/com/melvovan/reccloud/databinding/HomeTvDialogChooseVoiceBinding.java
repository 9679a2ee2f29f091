package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.home_tv_dialog_choose_voice; the fields are the views that the app code reaches through it.
 */
public abstract class HomeTvDialogChooseVoiceBinding extends ViewDataBinding {

  /**
   * Parameter order must match the casts in HomeTvDialogChooseVoiceBindingImpl: rvAddVoice first,
   * styledPlayerView second.
   */
  protected HomeTvDialogChooseVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvAddVoice,
      androidx.media3.ui.PlayerView styledPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvAddVoice = rvAddVoice;
    this.styledPlayerView = styledPlayerView;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAddVoice;

  /**
   * Only the view is held. Attaching and releasing a player is left to the caller.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView styledPlayerView;

  @NonNull
  public static HomeTvDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. attachToRoot true also adds the view to root.
    return ViewDataBinding.<HomeTvDialogChooseVoiceBinding>inflateInternal(inflater, R.layout.home_tv_dialog_choose_voice, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTvDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvDialogChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so root layout attributes apply once the caller adds the view.
    return ViewDataBinding.<HomeTvDialogChooseVoiceBinding>inflateInternal(inflater, R.layout.home_tv_dialog_choose_voice, null, false, component);
  }

  public static HomeTvDialogChooseVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTvDialogChooseVoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id, not the view, decides the binding class. The view should come from
    // home_tv_dialog_choose_voice.
    return (HomeTvDialogChooseVoiceBinding)bind(component, view, R.layout.home_tv_dialog_choose_voice);
  }
}
