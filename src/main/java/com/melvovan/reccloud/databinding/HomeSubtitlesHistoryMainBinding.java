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
 * Binding for R.layout.home_subtitles_history_main; the fields are the views that the app code reaches through it.
 */
public abstract class HomeSubtitlesHistoryMainBinding extends ViewDataBinding {

  /**
   * Has no view fields. The layout maps no ids, so callers reach its views through getRoot().
   */
  protected HomeSubtitlesHistoryMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static HomeSubtitlesHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeSubtitlesHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeSubtitlesHistoryMainBinding>inflateInternal(inflater, R.layout.home_subtitles_history_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static HomeSubtitlesHistoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeSubtitlesHistoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSubtitlesHistoryMainBinding>inflateInternal(inflater, R.layout.home_subtitles_history_main, null, false, component);
  }

  /**
   * view must be the root inflated from R.layout.home_subtitles_history_main.
   */
  public static HomeSubtitlesHistoryMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSubtitlesHistoryMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binder which binding type to build for this view.
    return (HomeSubtitlesHistoryMainBinding)bind(component, view, R.layout.home_subtitles_history_main);
  }
}
