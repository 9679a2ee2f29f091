/*
 * Declares typed, final references to the views of R.layout.activity_youtube_summary, including
 * four nested bindings for the included waiting, fail-retry, no-audio and over-limit layouts.
 * Static factories create the binding. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which either inflate the layout or
 * attach to an existing view. A subclass supplies every reference through the constructor, so the
 * fields are fixed once the binding is built.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ActivityYoutubeSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivExportClose;

  /**
   * Included layouts are exposed as their own bindings; their views are reached through these
   * fields.
   */
  @NonNull
  public final LayoutYoutubeFailRetryBinding layoutFailRetry;

  @NonNull
  public final LayoutYoutubeNoAudioBinding layoutNoAudio;

  @NonNull
  public final LayoutYoutubeOverLimitBinding layoutOverLimit;

  @NonNull
  public final LayoutYoutubeWaitingBinding layoutWaiting;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Held as a RelativeLayout despite the ll prefix, which matches the constructor's parameter
   * type.
   */
  @NonNull
  public final RelativeLayout llDownSuccess;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvLocalSavePath;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSummary;

  /**
   * Typed as the app's GradientTextView from its customview package rather than as TextView.
   */
  @NonNull
  public final GradientTextView tvToCheckFile;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Each argument is stored unchanged. _localFieldCount goes to the base class as the number of
   * observed fields the subclass tracks.
   */
  public ActivityYoutubeSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCopy, ImageView ivExportClose,
      LayoutYoutubeFailRetryBinding layoutFailRetry, LayoutYoutubeNoAudioBinding layoutNoAudio,
      LayoutYoutubeOverLimitBinding layoutOverLimit, LayoutYoutubeWaitingBinding layoutWaiting,
      LinearLayout llContent, RelativeLayout llDownSuccess, LinearLayout llImport,
      LinearLayout llSelector, LinearLayout llTop, TextView tvFileName, TextView tvLocalSavePath,
      TextView tvSource, TextView tvSummary, GradientTextView tvToCheckFile,
      ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivExportClose = ivExportClose;
    this.layoutFailRetry = layoutFailRetry;
    this.layoutNoAudio = layoutNoAudio;
    this.layoutOverLimit = layoutOverLimit;
    this.layoutWaiting = layoutWaiting;
    this.llContent = llContent;
    this.llDownSuccess = llDownSuccess;
    this.llImport = llImport;
    this.llSelector = llSelector;
    this.llTop = llTop;
    this.tvFileName = tvFileName;
    this.tvLocalSavePath = tvLocalSavePath;
    this.tvSource = tvSource;
    this.tvSummary = tvSummary;
    this.tvToCheckFile = tvToCheckFile;
    this.vpContent = vpContent;
  }

  @NonNull
  public static ActivityYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component route; the deprecated overload below performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ActivityYoutubeSummaryBinding>inflateInternal(inflater, R.layout.activity_youtube_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the view is created detached, with no layout parameters from a container.
    return ViewDataBinding.<ActivityYoutubeSummaryBinding>inflateInternal(inflater, R.layout.activity_youtube_summary, null, false, component);
  }

  public static ActivityYoutubeSummaryBinding bind(@NonNull View view) {
    // The view must already have been inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYoutubeSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup returns the base binding type, which is cast here to this layout's class.
    return (ActivityYoutubeSummaryBinding)bind(component, view, R.layout.activity_youtube_summary);
  }
}
