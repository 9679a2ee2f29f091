package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.layout_youtube_over_limit; the layout declares no variables, so it only
 * exposes the views that carry ids.
 */
@SuppressWarnings("unchecked")
public abstract class LayoutYoutubeOverLimitBinding extends ViewDataBinding {

  /**
   * The view arguments arrive already cast by the Impl constructor in field order, not in layout
   * order; swapping two same-typed TextViews here would bind the wrong views with no error.
   */
  public LayoutYoutubeOverLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTips, TextView tvCcLimits, TextView tvContent, TextView tvNoCcLimits,
      TextView tvReplace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTips = llTips;
    this.tvCcLimits = tvCcLimits;
    this.tvContent = tvContent;
    this.tvNoCcLimits = tvNoCcLimits;
    this.tvReplace = tvReplace;
  }

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvCcLimits;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNoCcLimits;

  @NonNull
  public final TextView tvReplace;

  /**
   * Uses the default component set through DataBindingUtil, which may be null when none was
   * registered.
   */
  @NonNull
  public static LayoutYoutubeOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LayoutYoutubeOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<LayoutYoutubeOverLimitBinding>inflateInternal(inflater, R.layout.layout_youtube_over_limit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout params of the root view are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutYoutubeOverLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other inflate method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LayoutYoutubeOverLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutYoutubeOverLimitBinding>inflateInternal(inflater, R.layout.layout_youtube_over_limit, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_youtube_over_limit; another layout fails the
   * cast.
   */
  public static LayoutYoutubeOverLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the other bind method instead to pass a valid DataBindingComponent.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutYoutubeOverLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to this binding class.
    return (LayoutYoutubeOverLimitBinding)bind(component, view, R.layout.layout_youtube_over_limit);
  }
}
