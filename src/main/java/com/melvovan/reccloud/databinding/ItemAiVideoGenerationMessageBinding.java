/*
 * Declares the binding type for the video-generation message item, holding sixteen final view
 * references and static bind and inflate entry points for
 * R.layout.item_ai_video_generation_message. The constructor is the only place the fields are
 * filled, so a subclass must supply every view in the exact parameter order. Each public factory
 * overload reaches ViewDataBinding.bind or ViewDataBinding.inflateInternal, substituting
 * DataBindingUtil's default component when none is given, and casts the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.AuroraPlaceholderView;

public abstract class ItemAiVideoGenerationMessageBinding extends ViewDataBinding {
  /**
   * Typed as AuroraPlaceholderView rather than a plain View, so callers need no cast to use it.
   */
  @NonNull
  public final AuroraPlaceholderView auroraVideoLoading;

  @NonNull
  public final ImageView ivDownloadVideo;

  @NonNull
  public final ImageView ivRetryGeneration;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final FrameLayout layoutDownloadVideo;

  @NonNull
  public final FrameLayout layoutFullscreenVideo;

  @NonNull
  public final LinearLayout layoutGenerationStatus;

  @NonNull
  public final FrameLayout layoutPlayVideo;

  @NonNull
  public final FrameLayout layoutRegenerateVideo;

  @NonNull
  public final FrameLayout layoutVideoLoading;

  @NonNull
  public final FrameLayout layoutVideoResult;

  @NonNull
  public final LinearLayout llAiTips;

  /**
   * A media3 PlayerView; this binding attaches no player to it, so a caller has to supply one
   * before anything plays.
   */
  @NonNull
  public final PlayerView playerVideoPreview;

  @NonNull
  public final ProgressBar progressVideoPlayback;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvGenerationStatus;

  /**
   * Parameters are in alphabetical field order, and neighbouring ones often share a type (six
   * FrameLayouts, three ImageViews, two LinearLayouts, two TextViews). A swapped argument
   * therefore still compiles but puts a view in the wrong field.
   */
  public ItemAiVideoGenerationMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuroraPlaceholderView auroraVideoLoading, ImageView ivDownloadVideo,
      ImageView ivRetryGeneration, ImageView ivVideoCover, FrameLayout layoutDownloadVideo,
      FrameLayout layoutFullscreenVideo, LinearLayout layoutGenerationStatus,
      FrameLayout layoutPlayVideo, FrameLayout layoutRegenerateVideo,
      FrameLayout layoutVideoLoading, FrameLayout layoutVideoResult, LinearLayout llAiTips,
      PlayerView playerVideoPreview, ProgressBar progressVideoPlayback, TextView tvAiReport,
      TextView tvGenerationStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auroraVideoLoading = auroraVideoLoading;
    this.ivDownloadVideo = ivDownloadVideo;
    this.ivRetryGeneration = ivRetryGeneration;
    this.ivVideoCover = ivVideoCover;
    this.layoutDownloadVideo = layoutDownloadVideo;
    this.layoutFullscreenVideo = layoutFullscreenVideo;
    this.layoutGenerationStatus = layoutGenerationStatus;
    this.layoutPlayVideo = layoutPlayVideo;
    this.layoutRegenerateVideo = layoutRegenerateVideo;
    this.layoutVideoLoading = layoutVideoLoading;
    this.layoutVideoResult = layoutVideoResult;
    this.llAiTips = llAiTips;
    this.playerVideoPreview = playerVideoPreview;
    this.progressVideoPlayback = progressVideoPlayback;
    this.tvAiReport = tvAiReport;
    this.tvGenerationStatus = tvGenerationStatus;
  }

  /**
   * Meant for a view that is the root of item_ai_video_generation_message, since that layout id is
   * fixed in the delegate.
   */
  public static ItemAiVideoGenerationMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the root is attached to viewGroup and inflate still returns the binding, not the
   * parent.
   */
  @NonNull
  public static ItemAiVideoGenerationMessageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoGenerationMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoGenerationMessageBinding) ViewDataBinding.bind(component, view,
        R.layout.item_ai_video_generation_message);
  }

  /**
   * No parent is supplied, so the root comes back unattached and without parent layout params.
   */
  @NonNull
  public static ItemAiVideoGenerationMessageBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoGenerationMessageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (ItemAiVideoGenerationMessageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_generation_message, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoGenerationMessageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    // Same delegate as the two-argument overload, but with the caller's parent and attach choice
    // instead of null and false.
    return (ItemAiVideoGenerationMessageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_generation_message, viewGroup, attachToParent, component);
  }
}
