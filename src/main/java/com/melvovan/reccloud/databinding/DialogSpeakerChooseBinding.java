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
 * Binding for R.layout.dialog_speaker_choose; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSpeakerChooseBinding extends ViewDataBinding {

  /**
   * The Impl passes views cast from slots 1 to 6 in this parameter order. The volumeSeekBar
   * argument is a TickSeekBar.
   */
  protected DialogSpeakerChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llContent,
      android.widget.LinearLayout llVolume,
      androidx.recyclerview.widget.RecyclerView reTimbre,
      androidx.recyclerview.widget.RecyclerView reTimbreCategory,
      com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llVolume = llVolume;
    this.reTimbre = reTimbre;
    this.reTimbreCategory = reTimbreCategory;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * The view fields are final and assigned only by the constructor.
   */
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout llVolume;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reTimbre;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reTimbreCategory;

  @NonNull
  public final com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar volumeSeekBar;

  /**
   * Inflates R.layout.dialog_speaker_choose with the default component. When attachToRoot is true,
   * the views are added to root.
   */
  @NonNull
  public static DialogSpeakerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. The other overloads supply the default
   * one.
   */
  @Deprecated
  @NonNull
  public static DialogSpeakerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeakerChooseBinding>inflateInternal(inflater, R.layout.dialog_speaker_choose, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so no parent layout params reach the root.
   */
  @NonNull
  public static DialogSpeakerChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeakerChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeakerChooseBinding>inflateInternal(inflater, R.layout.dialog_speaker_choose, null, false, component);
  }

  /**
   * The view must be the root of R.layout.dialog_speaker_choose, because the result is cast to
   * this type.
   */
  public static DialogSpeakerChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeakerChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeakerChooseBinding)bind(component, view, R.layout.dialog_speaker_choose);
  }
}
