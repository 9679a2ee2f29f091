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
 * Binding for R.layout.mine_activity_communicate; the fields are the views that the app code reaches through it.
 */
public abstract class MineActivityCommunicateBinding extends ViewDataBinding {

  /**
   * Parameters follow field-name order, not slot order: tvDownCode comes from bindings[2] and
   * vToolbar from bindings[1].
   */
  protected MineActivityCommunicateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDownCode,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar) {
    // The subclass passes 1, because the included toolbar is the single observed local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDownCode = tvDownCode;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public final android.widget.TextView tvDownCode;

  /**
   * This is the binding of the included main_view_toolbar layout, not a View.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public static MineActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<MineActivityCommunicateBinding>inflateInternal(inflater, R.layout.mine_activity_communicate, root, attachToRoot, component);
  }

  @NonNull
  public static MineActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineActivityCommunicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the layout_* attributes on the XML root unapplied.
    return ViewDataBinding.<MineActivityCommunicateBinding>inflateInternal(inflater, R.layout.mine_activity_communicate, null, false, component);
  }

  /**
   * The view must be the root of an inflated mine_activity_communicate layout.
   */
  public static MineActivityCommunicateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityCommunicateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineActivityCommunicateBinding)bind(component, view, R.layout.mine_activity_communicate);
  }
}
