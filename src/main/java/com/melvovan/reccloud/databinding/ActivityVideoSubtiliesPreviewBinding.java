/*
 * Holds typed references to the views of the activity_video_subtilies_preview layout. These
 * include the player view with its seek bar and time labels, the cover, audio and pause-play
 * icons, a merge text view, and the included toolbar binding. Static inflate and bind overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * component-taking versions. Those versions create or wrap the tree through the ViewDataBinding
 * base and cast it to this type. The constructor assigns every field exactly once.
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
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

public abstract class ActivityVideoSubtiliesPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Typed as MainViewToolbarBinding, a different toolbar binding class from the
   * MainViewToolbarBBinding held by the other two screens.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Each argument is stored unchanged in the field of the same name, so a subclass must pass the
   * views in this positional order.
   */
  public ActivityVideoSubtiliesPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAudio, ImageView ivCover, ImageView ivPausePlay,
      LinearLayout llBottom, LinearLayout llProgressTimeInfo, AppCompatSeekBar seekBar,
      PlayerView styledPlayerView, TextView tvCurrentTime, TextView tvMerge, TextView tvTotalTime,
      MainViewToolbarBinding vToolbar) {
    // Java requires this call first, and the base sets up the root and its observer slots before
    // any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivCover = ivCover;
    this.ivPausePlay = ivPausePlay;
    this.llBottom = llBottom;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMerge = tvMerge;
    this.tvTotalTime = tvTotalTime;
    this.vToolbar = vToolbar;
  }

  public static ActivityVideoSubtiliesPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoSubtiliesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: root supplies layout params, and the tree is added to root
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoSubtiliesPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing tree against R.layout.activity_video_subtilies_preview, and the cast
    // relies on that layout id mapping to this type.
    return (ActivityVideoSubtiliesPreviewBinding)bind(component, view, R.layout.activity_video_subtilies_preview);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSubtiliesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityVideoSubtiliesPreviewBinding)inflateInternal(inflater, R.layout.activity_video_subtilies_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoSubtiliesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoSubtiliesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root's layout params are resolved only once the caller
    // adds the view to a container.
    return (ActivityVideoSubtiliesPreviewBinding)inflateInternal(inflater, R.layout.activity_video_subtilies_preview, null, false, component);
  }
}
