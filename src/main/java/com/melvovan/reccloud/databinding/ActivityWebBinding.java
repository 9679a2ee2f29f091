/*
 * Holds typed references to the activity_web layout's views: a web view with a progress image, an
 * error container with a retry text, and a bottom view. It also holds the binding of an included
 * toolbar layout. Its inflate and bind factories resolve through the data-binding library by the
 * activity_web layout id.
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
import com.melvovan.reccloud.customview.FixedWebView;

public abstract class ActivityWebBinding extends ViewDataBinding {

  @NonNull
  public final ImageView progressBar;

  @NonNull
  public final View vBottom;

  /**
   * A nested binding object for the included toolbar layout rather than a view; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  @NonNull
  public final LinearLayout webErrorContainer;

  @NonNull
  public final TextView webErrorRetry;

  @NonNull
  public final FixedWebView webview;

  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView progressBar, View vBottom, MainViewToolbarBinding vToolbar,
      LinearLayout webErrorContainer, TextView webErrorRetry, FixedWebView webview) {
    // Each argument is stored as given, so callers must pass non-null views to match the @NonNull
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
    this.webErrorContainer = webErrorContainer;
    this.webErrorRetry = webErrorRetry;
    this.webview = webview;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to return an ActivityWebBinding for the activity_web layout id,
    // so the view must be the root inflated from that layout.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
