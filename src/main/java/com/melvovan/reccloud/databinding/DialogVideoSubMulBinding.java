/*
 * Typed holder for dialog_video_sub_mul, holding the close button and a custom
 * SubtitlesLangChooseView used as an ordinary view, so no nested binding is tracked. The inflate
 * and bind overloads use this layout's resource ID and fall back to the default component when
 * none is given.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView;

public abstract class DialogVideoSubMulBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a plain view, unlike the nested binding in the language dialog, so this binding never
   * forwards rebinds or lifecycle calls to it.
   */
  @NonNull
  public final SubtitlesLangChooseView subtitlesLangChooseView;

  /**
   * The arguments must follow the field order, with the close button first and then the chooser
   * view.
   */
  public DialogVideoSubMulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, SubtitlesLangChooseView subtitlesLangChooseView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.subtitlesLangChooseView = subtitlesLangChooseView;
  }

  @NonNull
  public static DialogVideoSubMulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoSubMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoSubMulBinding>inflateInternal(inflater, R.layout.dialog_video_sub_mul, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach leave the dialog's root without layout params from a parent.
    return ViewDataBinding.<DialogVideoSubMulBinding>inflateInternal(inflater, R.layout.dialog_video_sub_mul, null, false, component);
  }

  public static DialogVideoSubMulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoSubMulBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_video_sub_mul.
    return (DialogVideoSubMulBinding)bind(component, view, R.layout.dialog_video_sub_mul);
  }
}
