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
 * Binding for R.layout.mine_buy_computing_power_tips; the fields are the views that the app code reaches through it.
 */
public abstract class MineBuyComputingPowerTipsBinding extends ViewDataBinding {

  /**
   * Receives the view from slot 1 of the Impl constructor. _localFieldCount is 0 there because the
   * layout observes nothing.
   */
  protected MineBuyComputingPowerTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBasicVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBasicVip = llBasicVip;
  }

  /**
   * Set only in the constructor. The non-null promise holds only while the layout keeps a view
   * with id ll_basic_vip.
   */
  @NonNull
  public final android.widget.LinearLayout llBasicVip;

  /**
   * Uses the default component. With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static MineBuyComputingPowerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBuyComputingPowerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineBuyComputingPowerTipsBinding>inflateInternal(inflater, R.layout.mine_buy_computing_power_tips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so no parent's layout params apply.
   */
  @NonNull
  public static MineBuyComputingPowerTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBuyComputingPowerTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineBuyComputingPowerTipsBinding>inflateInternal(inflater, R.layout.mine_buy_computing_power_tips, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static MineBuyComputingPowerTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineBuyComputingPowerTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineBuyComputingPowerTipsBinding)bind(component, view, R.layout.mine_buy_computing_power_tips);
  }
}
