/*
 * Holds typed references to the views of the activity_video_replica layout and offers static ways
 * to obtain them. The inflate overloads build a new view tree from that layout, while bind wraps a
 * tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the component-taking versions, which do the work
 * through the ViewDataBinding base and cast the result to this type. The constructor assigns every
 * field exactly once, so each reference stays fixed for the life of the binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class ActivityQuaveRioBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout rather than a button widget, so any click listener goes on the
   * container itself.
   */
  @NonNull
  public final LinearLayout btnGenerate;

  @NonNull
  public final EditText etPrompt;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivFeatureIntro;

  @NonNull
  public final ImageView ivSourceVideoBg;

  @NonNull
  public final ImageView ivSourceVideoPlay;

  @NonNull
  public final ImageView ivSourceVideoRemove;

  @NonNull
  public final FrameLayout layoutAddReference;

  /**
   * Unlike the views found by id, the implementation fills this from binding slot 1, the container
   * that holds the included toolbar.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFeatureTips;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final LinearLayout layoutGenerateSetting;

  @NonNull
  public final FrameLayout layoutPromptSection;

  @NonNull
  public final FrameLayout layoutSourcePreviewContent;

  @NonNull
  public final LinearLayout layoutSourceUploadContent;

  @NonNull
  public final FrameLayout layoutSourceVideo;

  @NonNull
  public final LinearLayout llPaidInfo;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final RecyclerView reReferenceImages;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final PlayerView styledSourceVideoPreview;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvGenerateSettingSummary;

  @NonNull
  public final TextView tvPromptCount;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvSourceVideoDuration;

  @NonNull
  public final TextView tvSourceVideoTitle;

  /**
   * A nested binding for the included toolbar layout, not a View, so callers reach the toolbar's
   * views through this object.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and the
   * implementation passes 1 for the toolbar binding. Each view argument is stored unchanged in the
   * field of the same name, so callers must supply them in exactly this positional order.
   */
  public ActivityQuaveRioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGenerate, EditText etPrompt, ImageView ivCostTips, ImageView ivFeatureIntro,
      ImageView ivSourceVideoBg, ImageView ivSourceVideoPlay, ImageView ivSourceVideoRemove,
      FrameLayout layoutAddReference, LinearLayout layoutContent, LinearLayout layoutFeatureTips,
      LinearLayout layoutFooter,
      LinearLayout layoutGenerateSetting, FrameLayout layoutPromptSection,
      FrameLayout layoutSourcePreviewContent,
      LinearLayout layoutSourceUploadContent, FrameLayout layoutSourceVideo,
      LinearLayout llPaidInfo,
      LinearLayout llProgress, LinearLayout llSensitive, RecyclerView reReferenceImages,
      NestedScrollView scrollContent,
      AppCompatSeekBar seekBar, PlayerView styledSourceVideoPreview, TextView tvCost,
      TextView tvGenerateSettingSummary,
      TextView tvPromptCount, TextView tvSensitive, TextView tvSourceVideoDuration,
      TextView tvSourceVideoTitle,
      MainViewToolbarBBinding vToolbar) {
    // Java requires this call first, and the base class sets up the root view and its observer
    // slots before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGenerate = btnGenerate;
    this.etPrompt = etPrompt;
    this.ivCostTips = ivCostTips;
    this.ivFeatureIntro = ivFeatureIntro;
    this.ivSourceVideoBg = ivSourceVideoBg;
    this.ivSourceVideoPlay = ivSourceVideoPlay;
    this.ivSourceVideoRemove = ivSourceVideoRemove;
    this.layoutAddReference = layoutAddReference;
    this.layoutContent = layoutContent;
    this.layoutFeatureTips = layoutFeatureTips;
    this.layoutFooter = layoutFooter;
    this.layoutGenerateSetting = layoutGenerateSetting;
    this.layoutPromptSection = layoutPromptSection;
    this.layoutSourcePreviewContent = layoutSourcePreviewContent;
    this.layoutSourceUploadContent = layoutSourceUploadContent;
    this.layoutSourceVideo = layoutSourceVideo;
    this.llPaidInfo = llPaidInfo;
    this.llProgress = llProgress;
    this.llSensitive = llSensitive;
    this.reReferenceImages = reReferenceImages;
    this.scrollContent = scrollContent;
    this.seekBar = seekBar;
    this.styledSourceVideoPreview = styledSourceVideoPreview;
    this.tvCost = tvCost;
    this.tvGenerateSettingSummary = tvGenerateSettingSummary;
    this.tvPromptCount = tvPromptCount;
    this.tvSensitive = tvSensitive;
    this.tvSourceVideoDuration = tvSourceVideoDuration;
    this.tvSourceVideoTitle = tvSourceVideoTitle;
    this.vToolbar = vToolbar;
  }

  /**
   * Uses the default component from DataBindingUtil, so this matches the deprecated two-argument
   * form with that component.
   */
  public static ActivityQuaveRioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater rules: root supplies layout params, and the new tree is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static ActivityQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuaveRioBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing tree against R.layout.activity_video_replica, and the cast holds because
    // that layout id maps to this binding type.
    return (ActivityQuaveRioBinding)bind(component, view, R.layout.activity_video_replica);
  }

  @Deprecated
  @NonNull
  public static ActivityQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_video_replica through the base helper, which creates the concrete
    // binding for that layout.
    return (ActivityQuaveRioBinding)inflateInternal(inflater, R.layout.activity_video_replica, root, attachToRoot, component);
  }

  /**
   * Shortest form: no parent, not attached, and the default component.
   */
  @NonNull
  public static ActivityQuaveRioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuaveRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root element's layout params are not resolved against any
    // container until the caller adds the view somewhere.
    return (ActivityQuaveRioBinding)inflateInternal(inflater, R.layout.activity_video_replica, null, false, component);
  }
}
