/*
 * Gives typed access to the views of the dialog_text_speech_bg_music layout and provides static
 * factories to inflate it or bind to an already inflated view. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and every bind overload reaches ViewDataBinding.bind, both with
 * R.layout.dialog_text_speech_bg_music. DialogTextSpeechBgMusicBindingImpl fills the fields, and
 * because the layout's root element carries an id, the root view itself is exposed as one of the
 * fields. Callers read the final fields straight after the factory returns.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar;

public abstract class DialogTextSpeechBgMusicBinding extends ViewDataBinding {
  /**
   * The layout has two seek bars of different classes: bgVolumeSeekBar is the app's TickSeekBar,
   * while seekBar is an AppCompatSeekBar.
   */
  @NonNull
  public final TickSeekBar bgVolumeSeekBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLocalPlay;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final LinearLayout llReplaceTitle;

  /**
   * llShow is the root of the inflated layout, so it is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final RecyclerView reMusics;

  /**
   * rlLocalMusic and rlNoBgMusic are typed as LinearLayout, so casting them to any other layout
   * class fails.
   */
  @NonNull
  public final LinearLayout rlLocalMusic;

  @NonNull
  public final LinearLayout rlNoBgMusic;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * temp is typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View temp;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocalName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseLocal;

  @NonNull
  public final TextView tvUseNone;

  /**
   * The Impl subclass passes 0 for _localFieldCount because no observable fields are tracked,
   * followed by the views in alphabetical parameter order.
   */
  public DialogTextSpeechBgMusicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TickSeekBar bgVolumeSeekBar, ImageView ivClose, ImageView ivLocalPlay,
      LinearLayout llReplace, LinearLayout llReplaceTitle, LinearLayout llShow,
      LinearLayout llVolume, RecyclerView reMusics, LinearLayout rlLocalMusic,
      LinearLayout rlNoBgMusic, AppCompatSeekBar seekBar, View temp, TextView tvAdd,
      TextView tvDuration, TextView tvLocalName, TextView tvName, TextView tvUseLocal,
      TextView tvUseNone) {
    // The base binding has to take _root before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgVolumeSeekBar = bgVolumeSeekBar;
    this.ivClose = ivClose;
    this.ivLocalPlay = ivLocalPlay;
    this.llReplace = llReplace;
    this.llReplaceTitle = llReplaceTitle;
    this.llShow = llShow;
    this.llVolume = llVolume;
    this.reMusics = reMusics;
    this.rlLocalMusic = rlLocalMusic;
    this.rlNoBgMusic = rlNoBgMusic;
    this.seekBar = seekBar;
    this.temp = temp;
    this.tvAdd = tvAdd;
    this.tvDuration = tvDuration;
    this.tvLocalName = tvLocalName;
    this.tvName = tvName;
    this.tvUseLocal = tvUseLocal;
    this.tvUseNone = tvUseNone;
  }

  @NonNull
  public static DialogTextSpeechBgMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTextSpeechBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent allows the root element's layout_ params to be resolved; attachToRoot decides
    // whether the view is added right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextSpeechBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines the binding type the library creates and returns.
    return ViewDataBinding.<DialogTextSpeechBgMusicBinding>inflateInternal(inflater, R.layout.dialog_text_speech_bg_music, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTextSpeechBgMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_ params take effect only after the view is
    // added somewhere.
    return ViewDataBinding.<DialogTextSpeechBgMusicBinding>inflateInternal(inflater, R.layout.dialog_text_speech_bg_music, null, false, component);
  }

  public static DialogTextSpeechBgMusicBinding bind(@NonNull View view) {
    // Finds the binding for a view already inflated from this layout, via the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextSpeechBgMusicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this binding type, which makes the cast valid.
    return (DialogTextSpeechBgMusicBinding)bind(component, view, R.layout.dialog_text_speech_bg_music);
  }
}
