/*
 * Holds typed references to the views of the activity_speech_text_choose_type layout as final
 * fields. The set includes a media3 PlayerView, an AppCompatSeekBar and a custom
 * StatusBarHeightView, and one field is a nested binding rather than a view. Static inflate
 * helpers create the layout detached or under a parent, and bind helpers wrap an existing view.
 * Each overload without a component forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(), which then calls ViewDataBinding with
 * R.layout.activity_speech_text_choose_type, and the concrete binding the library returns supplies
 * the fields through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivitySpeechTextChooseTypeBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the ViewStTemplateBinding of an included layout, not a view. Its own views are reached
   * through its fields, and its root through getRoot().
   */
  @NonNull
  public final ViewStTemplateBinding ivBottom;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llEditName;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout rlToolbar;

  /**
   * An AppCompatSeekBar, so it offers the standard SeekBar API; callers drive its progress and
   * listen for user drags themselves.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * A media3 PlayerView shows nothing until a player is attached to it with setPlayer.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  /**
   * Only assigns fields. The arguments follow the alphabetical order of the field names, with
   * ivBottom passed as a binding object, and _localFieldCount goes to the superclass as the number
   * of observable fields it tracks.
   */
  public ActivitySpeechTextChooseTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, FrameLayout flPlayer, ImageView ivAudio,
      ImageView ivBack, ViewStTemplateBinding ivBottom, ImageView ivEdit, ImageView ivPausePlay,
      ImageView ivPlay, LinearLayout llBottom, LinearLayout llEditName,
      LinearLayout llProgressTimeInfo, LinearLayout llTitle, RelativeLayout rlRoot,
      LinearLayout rlToolbar, AppCompatSeekBar seekBar, PlayerView styledPlayerView,
      TextView tvCurrentTime, TextView tvDuration, TextView tvTitle, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.flPlayer = flPlayer;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivBottom = ivBottom;
    this.ivEdit = ivEdit;
    this.ivPausePlay = ivPausePlay;
    this.ivPlay = ivPlay;
    this.llBottom = llBottom;
    this.llEditName = llEditName;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llTitle = llTitle;
    this.rlRoot = rlRoot;
    this.rlToolbar = rlToolbar;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @NonNull
  public static ActivitySpeechTextChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root carries no parent layout params until
    // the caller attaches it.
    return ViewDataBinding.<ActivitySpeechTextChooseTypeBinding>inflateInternal(inflater, R.layout.activity_speech_text_choose_type, null, false, component);
  }

  @NonNull
  public static ActivitySpeechTextChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root joins root's children; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library selects the concrete binding for this layout id and returns it typed as this
    // class.
    return ViewDataBinding.<ActivitySpeechTextChooseTypeBinding>inflateInternal(inflater, R.layout.activity_speech_text_choose_type, root, attachToRoot, component);
  }

  public static ActivitySpeechTextChooseTypeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_speech_text_choose_type instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeechTextChooseTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivitySpeechTextChooseTypeBinding)bind(component, view, R.layout.activity_speech_text_choose_type);
  }
}
