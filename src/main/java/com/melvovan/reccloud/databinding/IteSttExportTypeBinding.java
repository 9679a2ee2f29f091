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
 * Binding for R.layout.ite_stt_export_type; the fields are the views that the app code reaches through it.
 */
public abstract class IteSttExportTypeBinding extends ViewDataBinding {

  protected IteSttExportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flBg,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivVip,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBg = flBg;
    this.ivIcon = ivIcon;
    this.ivVip = ivVip;
    this.tvContent = tvContent;
  }

  @NonNull
  public final android.widget.FrameLayout flBg;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivVip;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvContent;

  @NonNull
  public static IteSttExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IteSttExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IteSttExportTypeBinding>inflateInternal(inflater, R.layout.ite_stt_export_type, root, attachToRoot, component);
  }

  @NonNull
  public static IteSttExportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IteSttExportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IteSttExportTypeBinding>inflateInternal(inflater, R.layout.ite_stt_export_type, null, false, component);
  }

  public static IteSttExportTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IteSttExportTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IteSttExportTypeBinding)bind(component, view, R.layout.ite_stt_export_type);
  }
}
