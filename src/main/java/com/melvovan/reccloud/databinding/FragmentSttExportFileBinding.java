/*
 * Holds typed references to the views of the export-file screen layout and offers static ways to
 * inflate that layout or bind an already inflated view. The constructor fills every field once, so
 * each reference stays fixed for the life of the binding. The short inflate and bind overloads
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding with the fixed layout resource, and ViewDataBinding returns the concrete
 * subclass for it. The included success view is held as its own nested binding rather than as a
 * plain view.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentSttExportFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBuyVip;

  /**
   * Typed as the nested ViewDataBinding of an included layout, not as a view; reach its inner
   * views through that binding's own fields.
   */
  @NonNull
  public final ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvAudioSize;

  @NonNull
  public final TextView tvAudioTime;

  @NonNull
  public final TextView tvAudioType;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoType;

  /**
   * The subclass passes the view objects in exactly this parameter order. _localFieldCount is how
   * many observable local fields the base class tracks for this binding.
   */
  public FragmentSttExportFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudio, ImageView ivBuyVip, ViewDownSuccessBinding ivDownSuccess, ImageView ivVideo,
      LinearLayout llAudio, LinearLayout llDownload, LinearLayout llVideo, TextView tvAudioName,
      TextView tvAudioSize, TextView tvAudioTime, TextView tvAudioType, TextView tvSure,
      TextView tvVideoName, TextView tvVideoSize, TextView tvVideoTime, TextView tvVideoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio = ivAudio;
    this.ivBuyVip = ivBuyVip;
    this.ivDownSuccess = ivDownSuccess;
    this.ivVideo = ivVideo;
    this.llAudio = llAudio;
    this.llDownload = llDownload;
    this.llVideo = llVideo;
    this.tvAudioName = tvAudioName;
    this.tvAudioSize = tvAudioSize;
    this.tvAudioTime = tvAudioTime;
    this.tvAudioType = tvAudioType;
    this.tvSure = tvSure;
    this.tvVideoName = tvVideoName;
    this.tvVideoSize = tvVideoSize;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoType = tvVideoType;
  }

  @NonNull
  public static FragmentSttExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so any component set through DataBindingUtil is applied
    // without the caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Used when the view already exists, so the layout is not inflated again.
   */
  public static FragmentSttExportFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the top view.
    return ViewDataBinding.<FragmentSttExportFileBinding>inflateInternal(inflater, R.layout.fragment_stt_export_file, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_* attributes on the top view of the XML have no parent to
    // apply them and are not used.
    return ViewDataBinding.<FragmentSttExportFileBinding>inflateInternal(inflater, R.layout.fragment_stt_export_file, null, false, component);
  }

  @Deprecated
  public static FragmentSttExportFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for this
    // layout resource.
    return (FragmentSttExportFileBinding)bind(component, view, R.layout.fragment_stt_export_file);
  }
}
