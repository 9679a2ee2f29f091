/*
 * Gives typed access to the views of the activity_text_long_video_detail layout. These include a
 * media3 PlayerView with cover, play/pause and time labels, a RecyclerView of scenes, a
 * SegmentIndicatorView, and error, retry, sensitive-content and title rows. The static inflate
 * overloads create that layout through ViewDataBinding.inflateInternal, and bind wraps an existing
 * view tree. The overloads without a component argument use DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads that take one. The constructor only stores the views it
 * receives, and a subclass supplies which inflated view fills each field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.ui.widgets.SegmentIndicatorView;

/**
 * Callers work with this abstract type, while a subclass handles the view lookup and rebinding.
 */
public abstract class ActivityTextLongVideoDetailBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so each field refers to the same view
   * instance for the whole life of the binding.
   */
  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSceneImage;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llError;

  /**
   * Declared as a RelativeLayout even though other ll fields are LinearLayout, so code that casts
   * it to LinearLayout would fail at run time.
   */
  @NonNull
  public final RelativeLayout llLeft;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A RecyclerView with no adapter or layout manager set here. Screen code has to attach both
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView reScene;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Typed as LinearLayout despite its rl prefix, so only LinearLayout and ViewGroup methods apply
   * to it.
   */
  @NonNull
  public final LinearLayout rlToolbar;

  @NonNull
  public final SegmentIndicatorView segmentIndicator;

  /**
   * This is the androidx.media3 PlayerView. The binding only holds the reference, and a Player has
   * to be attached to it elsewhere before it plays anything.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvFailMsg;

  @NonNull
  public final TextView tvMerge;

  /**
   * A GradientTextView rather than a plain TextView, unlike the other tv fields, so callers can
   * use that subclass's methods without a cast.
   */
  @NonNull
  public final GradientTextView tvSave;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  public ActivityTextLongVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flImg, ImageView ivBack, ImageView ivEdit,
      ImageView ivError, ImageView ivPausePlay, ImageView ivRetry, ImageView ivSceneImage,
      ImageView ivSpeaker, ImageView ivSubtitle, ImageView ivVideoCover, LinearLayout llAiTips,
      LinearLayout llContent, LinearLayout llError, RelativeLayout llLeft, LinearLayout llMerge,
      LinearLayout llPoint, LinearLayout llProgressTimeInfo, LinearLayout llRetry,
      LinearLayout llSensitive, LinearLayout llText, LinearLayout llTitle, RecyclerView reScene,
      RelativeLayout rlBottom, LinearLayout rlToolbar, SegmentIndicatorView segmentIndicator,
      PlayerView styledPlayerView, TextView tvAiReport, TextView tvCurrentTime, TextView tvFailMsg,
      TextView tvMerge, GradientTextView tvSave, TextView tvSensitive, TextView tvTitle,
      TextView tvTotalTime) {
    // Runs before the field assignments, so the base class sets up the root and component first.
    super(_bindingComponent, _root, _localFieldCount);
    this.flImg = flImg;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivError = ivError;
    this.ivPausePlay = ivPausePlay;
    this.ivRetry = ivRetry;
    this.ivSceneImage = ivSceneImage;
    this.ivSpeaker = ivSpeaker;
    this.ivSubtitle = ivSubtitle;
    this.ivVideoCover = ivVideoCover;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llError = llError;
    this.llLeft = llLeft;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.llRetry = llRetry;
    this.llSensitive = llSensitive;
    this.llText = llText;
    this.llTitle = llTitle;
    this.reScene = reScene;
    this.rlBottom = rlBottom;
    this.rlToolbar = rlToolbar;
    this.segmentIndicator = segmentIndicator;
    this.styledPlayerView = styledPlayerView;
    this.tvAiReport = tvAiReport;
    this.tvCurrentTime = tvCurrentTime;
    this.tvFailMsg = tvFailMsg;
    this.tvMerge = tvMerge;
    this.tvSave = tvSave;
    this.tvSensitive = tvSensitive;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static ActivityTextLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a detached view whose XML layout params are not resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with attachToRoot false leaves the caller to add the view to a window or
    // parent.
    return ViewDataBinding.<ActivityTextLongVideoDetailBinding>inflateInternal(inflater, R.layout.activity_text_long_video_detail, null, false, component);
  }

  @NonNull
  public static ActivityTextLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged. With attachToRoot true, the inflated tree is added
    // to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextLongVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it resolves the inflated root's layout params even if attachToRoot is
    // false.
    return ViewDataBinding.<ActivityTextLongVideoDetailBinding>inflateInternal(inflater, R.layout.activity_text_long_video_detail, root, attachToRoot, component);
  }

  public static ActivityTextLongVideoDetailBinding bind(@NonNull View view) {
    // Expects a view that was inflated from activity_text_long_video_detail, and uses the default
    // component as inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextLongVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general ViewDataBinding returned by the base bind to this layout's binding type.
    return (ActivityTextLongVideoDetailBinding)bind(component, view, R.layout.activity_text_long_video_detail);
  }
}
