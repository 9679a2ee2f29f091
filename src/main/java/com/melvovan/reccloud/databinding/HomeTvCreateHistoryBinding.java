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
 * Binding for R.layout.home_tv_create_history; the fields are the views that the app code reaches through it.
 */
public abstract class HomeTvCreateHistoryBinding extends ViewDataBinding {

  /**
   * vToolbar arrives as slot 1 but is the last parameter. Keep this order in step with the casts
   * in HomeTvCreateHistoryBindingImpl.
   */
  protected HomeTvCreateHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout,
      androidx.recyclerview.widget.RecyclerView reVideoFunctions,
      android.view.View vBottom,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.reVideoFunctions = reVideoFunctions;
    this.vBottom = vBottom;
    // vToolbar is a nested binding, not a view. The toolbar's views are reached through its own
    // fields.
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reVideoFunctions;

  @NonNull
  public final android.view.View vBottom;

  /**
   * It is watched by this binding as local field 0, so its changes mark this binding dirty.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static HomeTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. attachToRoot true also adds the view to root.
    return ViewDataBinding.<HomeTvCreateHistoryBinding>inflateInternal(inflater, R.layout.home_tv_create_history, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTvCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so root layout attributes wait until the caller adds the view to a container.
    return ViewDataBinding.<HomeTvCreateHistoryBinding>inflateInternal(inflater, R.layout.home_tv_create_history, null, false, component);
  }

  public static HomeTvCreateHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTvCreateHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides the binding class. The view should come from home_tv_create_history.
    return (HomeTvCreateHistoryBinding)bind(component, view, R.layout.home_tv_create_history);
  }
}
