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
 * Binding for R.layout.home_activity_summary_sum_most; the fields are the views that the app code reaches through it.
 */
public abstract class HomeActivitySummarySumMostBinding extends ViewDataBinding {

  /**
   * The five views must arrive in slot order: ivBack, ivSummaryIcon, ivSummaryIconTwo,
   * tvSummaryOne, then tvSummaryTwo. Swapping two same-typed views would bind the wrong view
   * without any error.
   */
  protected HomeActivitySummarySumMostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      android.widget.ImageView ivSummaryIcon,
      android.widget.ImageView ivSummaryIconTwo,
      android.widget.TextView tvSummaryOne,
      android.widget.TextView tvSummaryTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSummaryIcon = ivSummaryIcon;
    this.ivSummaryIconTwo = ivSummaryIconTwo;
    this.tvSummaryOne = tvSummaryOne;
    this.tvSummaryTwo = tvSummaryTwo;
  }

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivSummaryIcon;

  @NonNull
  public final android.widget.ImageView ivSummaryIconTwo;

  @NonNull
  public final android.widget.TextView tvSummaryOne;

  @NonNull
  public final android.widget.TextView tvSummaryTwo;

  @NonNull
  public static HomeActivitySummarySumMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivitySummarySumMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added.
    return ViewDataBinding.<HomeActivitySummarySumMostBinding>inflateInternal(inflater, R.layout.home_activity_summary_sum_most, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivitySummarySumMostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivitySummarySumMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means no parent layout params are applied to the inflated view.
    return ViewDataBinding.<HomeActivitySummarySumMostBinding>inflateInternal(inflater, R.layout.home_activity_summary_sum_most, null, false, component);
  }

  public static HomeActivitySummarySumMostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivitySummarySumMostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of home_activity_summary_sum_most for this cast to hold.
    return (HomeActivitySummarySumMostBinding)bind(component, view, R.layout.home_activity_summary_sum_most);
  }
}
