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
 * Binding for R.layout.layout_remain_points_toast; the fields are the views that the app code reaches through it.
 */
public abstract class LayoutRemainPointsToastBinding extends ViewDataBinding {

  /**
   * tvPoints is the only id'd view; it is set once here and is final.
   */
  protected LayoutRemainPointsToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPoints = tvPoints;
  }

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public static LayoutRemainPointsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemainPointsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRemainPointsToastBinding>inflateInternal(inflater, R.layout.layout_remain_points_toast, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRemainPointsToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRemainPointsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout_* attributes are not applied until the caller adds the view.
    return ViewDataBinding.<LayoutRemainPointsToastBinding>inflateInternal(inflater, R.layout.layout_remain_points_toast, null, false, component);
  }

  public static LayoutRemainPointsToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRemainPointsToastBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base ViewDataBinding; the view should be the root of
    // layout_remain_points_toast.
    return (LayoutRemainPointsToastBinding)bind(component, view, R.layout.layout_remain_points_toast);
  }
}
