/*
 * Exposes typed references to the fourteen views of the view_play_video_sub layout, among them a
 * media3 PlayerView, a RecSeekBar, several images and two time labels. It also offers static bind
 * and inflate entry points. Overloads without a component read DataBindingUtil's default component
 * and forward to the overload that takes one, so every path reaches the library's bind or
 * inflateInternal with R.layout.view_play_video_sub. The constructor hands the component, root and
 * field count to ViewDataBinding and stores each view once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RecSeekBar;

public abstract class ViewPlayVideoSubBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llText;

  /**
   * Root of the layout; the implementing class fills it from slot 0 of its bindings array, the
   * slot kept for the root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecSeekBar seekBar;

  /**
   * Only the view surface; this binding attaches no Player to it, so playback must be wired by
   * whoever uses the binding.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  public ViewPlayVideoSubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlayer, ImageView ivAudio, ImageView ivCover, ImageView ivPause,
      ImageView ivPausePlay, ImageView ivPlay, LinearLayout llBottom,
      LinearLayout llProgressTimeInfo, LinearLayout llText, RelativeLayout rlRoot,
      RecSeekBar seekBar, PlayerView styledPlayerView, TextView tvCurrentTime,
      TextView tvTotalTime) {
    // Runs before any field below is assigned, so the view fields are still unset while
    // ViewDataBinding's constructor executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayer = flPlayer;
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivPause = ivPause;
    this.ivPausePlay = ivPausePlay;
    this.ivPlay = ivPlay;
    this.llBottom = llBottom;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llText = llText;
    this.rlRoot = rlRoot;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  public static ViewPlayVideoSubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlayVideoSubBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the result is cast to
    // this type.
    return (ViewPlayVideoSubBinding)bind(component, view, R.layout.view_play_video_sub);
  }

  @NonNull
  public static ViewPlayVideoSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayVideoSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a container.
    return (ViewPlayVideoSubBinding)inflateInternal(inflater, R.layout.view_play_video_sub, null, false, component);
  }

  @NonNull
  public static ViewPlayVideoSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflater build the root's layout params from it; with attachToRoot
    // true the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPlayVideoSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewPlayVideoSubBinding)inflateInternal(inflater, R.layout.view_play_video_sub, root, attachToRoot, component);
  }
}
