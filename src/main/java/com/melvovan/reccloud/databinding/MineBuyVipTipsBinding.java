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
 * Binding for R.layout.mine_buy_vip_tips; the fields are the views that the app code reaches through it.
 */
public abstract class MineBuyVipTipsBinding extends ViewDataBinding {

  /**
   * Receives the view from slot 1 of the Impl constructor. _localFieldCount is 0 because no fields
   * are observed.
   */
  protected MineBuyVipTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llSeniorVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSeniorVip = llSeniorVip;
  }

  /**
   * Set only in the constructor. It is non-null only while the layout keeps a view with id
   * ll_senior_vip.
   */
  @NonNull
  public final android.widget.LinearLayout llSeniorVip;

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static MineBuyVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBuyVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineBuyVipTipsBinding>inflateInternal(inflater, R.layout.mine_buy_vip_tips, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so no parent's layout params apply.
   */
  @NonNull
  public static MineBuyVipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineBuyVipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineBuyVipTipsBinding>inflateInternal(inflater, R.layout.mine_buy_vip_tips, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static MineBuyVipTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineBuyVipTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineBuyVipTipsBinding)bind(component, view, R.layout.mine_buy_vip_tips);
  }
}
