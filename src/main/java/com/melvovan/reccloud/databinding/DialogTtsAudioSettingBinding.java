/*
 * Holds typed references to the views of the dialog_tts_audio_setting layout and provides static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in a ViewDataBinding or DataBindingUtil routine that builds the concrete subclass. That
 * subclass finds the views and passes them into the constructor here. The three seek bars, the
 * close icon, the add text and the container view are fixed once construction finishes, and
 * callers read them straight from the public fields.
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
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar;

public abstract class DialogTtsAudioSettingBinding extends ViewDataBinding {
  @NonNull
  public final TickSeekBar bgVolumeSeekBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final TickSeekBar speedSeekBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TickSeekBar volumeSeekBar;

  /**
   * Stores each view as a final field. _localFieldCount tells the base class how many observable
   * fields the subclass watches and is passed on unchanged.
   */
  public DialogTtsAudioSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TickSeekBar bgVolumeSeekBar, ImageView ivClose, LinearLayout llShow,
      TickSeekBar speedSeekBar, TextView tvAdd, TickSeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVolumeSeekBar = bgVolumeSeekBar;
    this.ivClose = ivClose;
    this.llShow = llShow;
    this.speedSeekBar = speedSeekBar;
    this.tvAdd = tvAdd;
    this.volumeSeekBar = volumeSeekBar;
  }

  @NonNull
  public static DialogTtsAudioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component from DataBindingUtil, so callers can skip the deprecated
    // overload that takes one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTtsAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root gets no parent layout params
    // and comes back detached; the caller must add it to a window or container.
    return ViewDataBinding.<DialogTtsAudioSettingBinding>inflateInternal(inflater, R.layout.dialog_tts_audio_setting, null, false, component);
  }

  @NonNull
  public static DialogTtsAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the root takes that parent's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTtsAudioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTtsAudioSettingBinding>inflateInternal(inflater, R.layout.dialog_tts_audio_setting, root, attachToRoot, component);
  }

  public static DialogTtsAudioSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTtsAudioSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_tts_audio_setting, since the layout id
    // picks which binding class is built.
    return (DialogTtsAudioSettingBinding)bind(component, view, R.layout.dialog_tts_audio_setting);
  }
}
