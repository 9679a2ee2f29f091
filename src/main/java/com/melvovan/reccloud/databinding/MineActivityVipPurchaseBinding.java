/*
 * Exposes the mine_activity_vip_purchase layout's views as typed fields, three of them (iBasicVip,
 * iSenior and vToolbar) bindings of included layouts rather than views. A caller builds an
 * instance by inflating the layout or by binding a view already inflated from it. Every overload
 * without a component supplies DataBindingUtil's default and forwards to the deprecated overload
 * that takes one, and only those reach ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class MineActivityVipPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clBg;

  /**
   * A nested binding, so the included layout's views are reached through its own fields.
   */
  @NonNull
  public final MineBuyVipTipsBinding iBasicVip;

  /**
   * Also a nested binding, of a different included layout from iBasicVip.
   */
  @NonNull
  public final MineBuyComputingPowerTipsBinding iSenior;

  @NonNull
  public final LinearLayout llBasicVip;

  @NonNull
  public final LinearLayout llSenior;

  @NonNull
  public final View vBottom;

  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * A ViewPager2; its adapter is not set here and must be supplied by the caller before pages
   * show.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the eight resolved parts once; all are final and annotated non-null.
   */
  public MineActivityVipPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clBg, MineBuyVipTipsBinding iBasicVip,
      MineBuyComputingPowerTipsBinding iSenior, LinearLayout llBasicVip, LinearLayout llSenior,
      View vBottom, MainViewToolbarBinding vToolbar, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.iBasicVip = iBasicVip;
    this.iSenior = iSenior;
    this.llBasicVip = llBasicVip;
    this.llSenior = llSenior;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MineActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller attaches the root.
    return ViewDataBinding.<MineActivityVipPurchaseBinding>inflateInternal(inflater, R.layout.mine_activity_vip_purchase, null, false, component);
  }

  @NonNull
  public static MineActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so inflateInternal builds this layout's binding, which is then cast to
    // this type.
    return ViewDataBinding.<MineActivityVipPurchaseBinding>inflateInternal(inflater, R.layout.mine_activity_vip_purchase, root, attachToRoot, component);
  }

  public static MineActivityVipPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityVipPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from mine_activity_vip_purchase.
    return (MineActivityVipPurchaseBinding)bind(component, view, R.layout.mine_activity_vip_purchase);
  }
}
