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
 * Binding for R.layout.layout_youtube_fail_retry; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutYoutubeFailRetryBinding extends ViewDataBinding {

  /**
   * The views come already resolved from the bindings array. The concrete class passes 0 for
   * _localFieldCount because nothing is observed.
   */
  protected LayoutYoutubeFailRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent,
      android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvRetry;

  /**
   * Passing root lets the layout params in the XML be resolved against that parent. When
   * attachToRoot is false, the view is returned unattached.
   */
  @NonNull
  public static LayoutYoutubeFailRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutYoutubeFailRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, and the layout id fixes which layout is inflated.
    return ViewDataBinding.<LayoutYoutubeFailRetryBinding>inflateInternal(inflater, R.layout.layout_youtube_fail_retry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutYoutubeFailRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutYoutubeFailRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params are not resolved against any container.
    return ViewDataBinding.<LayoutYoutubeFailRetryBinding>inflateInternal(inflater, R.layout.layout_youtube_fail_retry, null, false, component);
  }

  /**
   * The view must be the root of an inflated layout_youtube_fail_retry. The cast in the overload
   * below depends on that layout id.
   */
  public static LayoutYoutubeFailRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutYoutubeFailRetryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Any change to the layout id here must also be made in both inflateInternal calls above.
    return (LayoutYoutubeFailRetryBinding)bind(component, view, R.layout.layout_youtube_fail_retry);
  }
}
