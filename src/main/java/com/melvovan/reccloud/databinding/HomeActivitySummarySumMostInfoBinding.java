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
 * Binding for R.layout.home_activity_summary_sum_most_info; the fields are the views that the app code reaches through it.
 */
public abstract class HomeActivitySummarySumMostInfoBinding extends ViewDataBinding {

  /**
   * Views must arrive in slot order: ivBack, llBottom, then tvSummaryOne.
   */
  protected HomeActivitySummarySumMostInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.LinearLayout llBottom,
      android.widget.TextView tvSummaryOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.tvSummaryOne = tvSummaryOne;
  }

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.TextView tvSummaryOne;

  @NonNull
  public static HomeActivitySummarySumMostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivitySummarySumMostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<HomeActivitySummarySumMostInfoBinding>inflateInternal(inflater, R.layout.home_activity_summary_sum_most_info, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivitySummarySumMostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivitySummarySumMostInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied.
    return ViewDataBinding.<HomeActivitySummarySumMostInfoBinding>inflateInternal(inflater, R.layout.home_activity_summary_sum_most_info, null, false, component);
  }

  public static HomeActivitySummarySumMostInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivitySummarySumMostInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of home_activity_summary_sum_most_info for this cast to hold.
    return (HomeActivitySummarySumMostInfoBinding)bind(component, view, R.layout.home_activity_summary_sum_most_info);
  }
}
