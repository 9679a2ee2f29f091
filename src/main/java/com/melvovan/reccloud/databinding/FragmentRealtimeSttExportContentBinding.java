/*
 * Declares the typed view handles for the export-content layout and the static factories that
 * produce them. Each inflate overload ends in inflateInternal with the
 * fragment_realtime_stt_export_content layout id, and each bind overload attaches to an existing
 * view tree. The concrete subclass supplies the views to the constructor, which only stores them.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class FragmentRealtimeSttExportContentBinding extends ViewDataBinding {
  /**
   * The fields come in two parallel sets, summary and source. Each set is a container, an image, a
   * check image and a GradientTextViewEnable label, and tvDownload stands apart from both. All are
   * final and set once in the constructor.
   */
  @NonNull
  public final FrameLayout flSource;

  @NonNull
  public final FrameLayout flSummary;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivSourceCheck;

  @NonNull
  public final ImageView ivSummary;

  @NonNull
  public final ImageView ivSummaryCheck;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final GradientTextViewEnable tvSource;

  @NonNull
  public final GradientTextViewEnable tvSummary;

  public FragmentRealtimeSttExportContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flSource, FrameLayout flSummary, ImageView ivSource,
      ImageView ivSourceCheck, ImageView ivSummary, ImageView ivSummaryCheck, TextView tvDownload,
      GradientTextViewEnable tvSource, GradientTextViewEnable tvSummary) {
    // _localFieldCount tells the base class how many observable fields it tracks; the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flSource = flSource;
    this.flSummary = flSummary;
    this.ivSource = ivSource;
    this.ivSourceCheck = ivSourceCheck;
    this.ivSummary = ivSummary;
    this.ivSummaryCheck = ivSummaryCheck;
    this.tvDownload = tvDownload;
    this.tvSource = tvSource;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public static FragmentRealtimeSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRealtimeSttExportContentBinding>inflateInternal(inflater, R.layout.fragment_realtime_stt_export_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeSttExportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSttExportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root is null and attachToRoot is false, so the view is inflated detached and
    // the caller must attach it.
    return ViewDataBinding.<FragmentRealtimeSttExportContentBinding>inflateInternal(inflater, R.layout.fragment_realtime_stt_export_content, null, false, component);
  }

  public static FragmentRealtimeSttExportContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeSttExportContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind returns a plain ViewDataBinding for this layout id, so the result is narrowed to this
    // type.
    return (FragmentRealtimeSttExportContentBinding)bind(component, view, R.layout.fragment_realtime_stt_export_content);
  }
}
