/*
 * Declares the typed handle for the activity_speech_text_preview layout. Its public final fields
 * give direct access to the player area, the playback controls, the time labels, the cost and tips
 * views, and three nested bindings for included layouts. The static inflate and bind methods go
 * through ViewDataBinding, which creates ActivitySpeechTextPreviewBindingImpl and fills these
 * fields through the constructor, so callers never look views up by id. The overloads without a
 * component argument pass DataBindingUtil's default component and forward to the deprecated
 * overloads.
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

public abstract class ActivitySpeechTextPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlayer;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivVipPoint;

  /**
   * Nested binding for the copy of layout_choose_language that the Impl takes from inside the
   * inner LinearLayout (binding slot 3). layoutChooseLanguageP below is a second copy of the same
   * layout, included directly under the root (slot 4).
   */
  @NonNull
  public final LayoutChooseLanguageBinding layoutChooseLanguageL;

  @NonNull
  public final LayoutChooseLanguageBinding layoutChooseLanguageP;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGenerateTips;

  @NonNull
  public final LinearLayout llProgressTimeInfo;

  @NonNull
  public final RelativeLayout rlMerge;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Nested binding for the included main_view_toolbar layout; the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Only stores the references it is given. _localFieldCount tells ViewDataBinding how many
   * observed slots to allocate; the Impl passes 3, one for each nested binding.
   */
  public ActivitySpeechTextPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flPlayer, ImageView ivAudio, ImageView ivCostTips,
      ImageView ivCover, ImageView ivPausePlay, ImageView ivVipPoint,
      LayoutChooseLanguageBinding layoutChooseLanguageL,
      LayoutChooseLanguageBinding layoutChooseLanguageP, LinearLayout llBottom,
      LinearLayout llGenerateTips, LinearLayout llProgressTimeInfo, RelativeLayout rlMerge,
      AppCompatSeekBar seekBar, PlayerView styledPlayerView, TextView tvCost, TextView tvCurrentTime,
      TextView tvTips, TextView tvTotalTime, MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlayer = flPlayer;
    this.ivAudio = ivAudio;
    this.ivCostTips = ivCostTips;
    this.ivCover = ivCover;
    this.ivPausePlay = ivPausePlay;
    this.ivVipPoint = ivVipPoint;
    this.layoutChooseLanguageL = layoutChooseLanguageL;
    this.layoutChooseLanguageP = layoutChooseLanguageP;
    this.llBottom = llBottom;
    this.llGenerateTips = llGenerateTips;
    this.llProgressTimeInfo = llProgressTimeInfo;
    this.rlMerge = rlMerge;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvCost = tvCost;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTips = tvTips;
    this.tvTotalTime = tvTotalTime;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static ActivitySpeechTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and forwards to the overload below, which does the inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, so layout params that a
    // parent would supply are not applied until the caller adds the root to a view.
    return ViewDataBinding.<ActivitySpeechTextPreviewBinding>inflateInternal(inflater, R.layout.activity_speech_text_preview, null, false, component);
  }

  @NonNull
  public static ActivitySpeechTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same forwarding as the single-argument inflate, for callers that supply a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is also added to root; the returned binding is the same
    // in both cases.
    return ViewDataBinding.<ActivitySpeechTextPreviewBinding>inflateInternal(inflater, R.layout.activity_speech_text_preview, root, attachToRoot, component);
  }

  public static ActivitySpeechTextPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeechTextPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_speech_text_preview layout,
    // since the cast relies on that layout resolving to this binding class.
    return (ActivitySpeechTextPreviewBinding)bind(component, view, R.layout.activity_speech_text_preview);
  }
}
