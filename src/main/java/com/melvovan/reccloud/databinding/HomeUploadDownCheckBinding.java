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
 * Binding for R.layout.home_upload_down_check; the fields are the views that the app code reaches through it.
 */
public abstract class HomeUploadDownCheckBinding extends ViewDataBinding {

  protected HomeUploadDownCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.TextView tvTips,
      android.widget.TextView tvTipsGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvTips = tvTips;
    this.tvTipsGo = tvTipsGo;
  }

  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvTipsGo;

  @NonNull
  public static HomeUploadDownCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeUploadDownCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeUploadDownCheckBinding>inflateInternal(inflater, R.layout.home_upload_down_check, root, attachToRoot, component);
  }

  @NonNull
  public static HomeUploadDownCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeUploadDownCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeUploadDownCheckBinding>inflateInternal(inflater, R.layout.home_upload_down_check, null, false, component);
  }

  public static HomeUploadDownCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeUploadDownCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeUploadDownCheckBinding)bind(component, view, R.layout.home_upload_down_check);
  }
}
