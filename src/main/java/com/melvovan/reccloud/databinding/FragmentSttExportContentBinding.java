package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.fragment_stt_export_content; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentSttExportContentBinding extends ViewDataBinding {

  /**
   * Thirteen views arrive in slot order 1 to 13, assigned by position. Neighbours of the same type
   * can be swapped with no compile or cast error, yet they would bind the wrong views: the three
   * FrameLayouts, the six ImageViews, and the three GradientTextViewEnable labels.
   */
  protected FragmentSttExportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flPolish,
      android.widget.FrameLayout flSource,
      android.widget.FrameLayout flSummary,
      android.widget.ImageView ivPolish,
      android.widget.ImageView ivPolishCheck,
      android.widget.ImageView ivSource,
      android.widget.ImageView ivSourceCheck,
      android.widget.ImageView ivSummary,
      android.widget.ImageView ivSummaryCheck,
      android.widget.TextView tvDownload,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvPolish,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvSource,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvSummary) {
    // A _localFieldCount of 0 from the concrete binding means no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.flPolish = flPolish;
    this.flSource = flSource;
    this.flSummary = flSummary;
    this.ivPolish = ivPolish;
    this.ivPolishCheck = ivPolishCheck;
    this.ivSource = ivSource;
    this.ivSourceCheck = ivSourceCheck;
    this.ivSummary = ivSummary;
    this.ivSummaryCheck = ivSummaryCheck;
    this.tvDownload = tvDownload;
    this.tvPolish = tvPolish;
    this.tvSource = tvSource;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public final android.widget.FrameLayout flPolish;

  @NonNull
  public final android.widget.FrameLayout flSource;

  @NonNull
  public final android.widget.FrameLayout flSummary;

  @NonNull
  public final android.widget.ImageView ivPolish;

  @NonNull
  public final android.widget.ImageView ivPolishCheck;

  @NonNull
  public final android.widget.ImageView ivSource;

  @NonNull
  public final android.widget.ImageView ivSourceCheck;

  @NonNull
  public final android.widget.ImageView ivSummary;

  @NonNull
  public final android.widget.ImageView ivSummaryCheck;

  @NonNull
  public final android.widget.TextView tvDownload;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvPolish;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvSource;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvSummary;

  @NonNull
  public static FragmentSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root, if given, only to build
    // LayoutParams.
    return ViewDataBinding.<FragmentSttExportContentBinding>inflateInternal(inflater, R.layout.fragment_stt_export_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSttExportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_ attributes wait until some container adds the
    // view.
    return ViewDataBinding.<FragmentSttExportContentBinding>inflateInternal(inflater, R.layout.fragment_stt_export_content, null, false, component);
  }

  public static FragmentSttExportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttExportContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root view of fragment_stt_export_content. A view from another layout gives
    // a binding this cast rejects.
    return (FragmentSttExportContentBinding)bind(component, view, R.layout.fragment_stt_export_content);
  }
}
