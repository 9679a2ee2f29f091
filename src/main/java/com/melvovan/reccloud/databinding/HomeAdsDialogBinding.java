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
 * Binding for R.layout.home_ads_dialog; the fields are the views that the app code reaches through it.
 */
public abstract class HomeAdsDialogBinding extends ViewDataBinding {

  /**
   * The arguments arrive in slot order 1 to 4 (flAds, ivAds, ivClose, llSttTips), so the concrete
   * binding's casts must follow the same order.
   */
  protected HomeAdsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flAds,
      android.widget.ImageView ivAds,
      android.widget.ImageView ivClose,
      android.widget.RelativeLayout llSttTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAds = flAds;
    this.ivAds = ivAds;
    this.ivClose = ivClose;
    this.llSttTips = llSttTips;
  }

  @NonNull
  public final android.widget.FrameLayout flAds;

  @NonNull
  public final android.widget.ImageView ivAds;

  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * llSttTips is a RelativeLayout despite its ll prefix.
   */
  @NonNull
  public final android.widget.RelativeLayout llSttTips;

  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged to the inflation and mapping of the layout.
    return ViewDataBinding.<HomeAdsDialogBinding>inflateInternal(inflater, R.layout.home_ads_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAdsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and never attaches, so the caller adds the root view itself.
    return ViewDataBinding.<HomeAdsDialogBinding>inflateInternal(inflater, R.layout.home_ads_dialog, null, false, component);
  }

  public static HomeAdsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAdsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a home_ads_dialog layout, because the result is cast to this
    // type.
    return (HomeAdsDialogBinding)bind(component, view, R.layout.home_ads_dialog);
  }
}
