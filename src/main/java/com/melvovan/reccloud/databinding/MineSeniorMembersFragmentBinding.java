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
 * Binding for R.layout.mine_senior_members_fragment; the fields are the views that the app code reaches through it.
 */
public abstract class MineSeniorMembersFragmentBinding extends ViewDataBinding {

  /**
   * The 16 view parameters must keep the order of slots 1 to 16 in the Impl. Many share the
   * TextView type, so a swapped pair compiles but wires the wrong view. This class has the same
   * shape as the basic membership binding, except that the RecyclerView is rePointGoods.
   */
  protected MineSeniorMembersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llChoose,
      android.widget.LinearLayout llChooseTwo,
      androidx.recyclerview.widget.RecyclerView rePointGoods,
      android.widget.TextView tvChoose,
      android.widget.TextView tvChooseService,
      android.widget.TextView tvChooseVip,
      android.widget.TextView tvNum,
      android.widget.TextView tvOther,
      android.widget.TextView tvPay,
      android.widget.TextView tvPriceTips,
      android.widget.TextView tvSpace,
      android.widget.TextView tvSubscribeTips,
      android.widget.TextView tvTermCommon,
      android.widget.TextView tvTime,
      android.widget.TextView tvVipPowerContrast,
      android.view.View vChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChoose = llChoose;
    this.llChooseTwo = llChooseTwo;
    // The RecyclerView comes from slot 3, id re_point_goods.
    this.rePointGoods = rePointGoods;
    this.tvChoose = tvChoose;
    this.tvChooseService = tvChooseService;
    this.tvChooseVip = tvChooseVip;
    this.tvNum = tvNum;
    this.tvOther = tvOther;
    this.tvPay = tvPay;
    this.tvPriceTips = tvPriceTips;
    this.tvSpace = tvSpace;
    this.tvSubscribeTips = tvSubscribeTips;
    this.tvTermCommon = tvTermCommon;
    this.tvTime = tvTime;
    this.tvVipPowerContrast = tvVipPowerContrast;
    this.vChoose = vChoose;
  }

  @NonNull
  public final android.widget.LinearLayout llChoose;

  @NonNull
  public final android.widget.LinearLayout llChooseTwo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rePointGoods;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public final android.widget.TextView tvChooseService;

  @NonNull
  public final android.widget.TextView tvChooseVip;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.TextView tvOther;

  @NonNull
  public final android.widget.TextView tvPay;

  @NonNull
  public final android.widget.TextView tvPriceTips;

  @NonNull
  public final android.widget.TextView tvSpace;

  @NonNull
  public final android.widget.TextView tvSubscribeTips;

  @NonNull
  public final android.widget.TextView tvTermCommon;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvVipPowerContrast;

  /**
   * vChoose is typed as a plain View, so the layout may use any view class for v_choose.
   */
  @NonNull
  public final android.view.View vChoose;

  /**
   * Uses the default component. With attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static MineSeniorMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSeniorMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSeniorMembersFragmentBinding>inflateInternal(inflater, R.layout.mine_senior_members_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so no parent's layout params apply.
   */
  @NonNull
  public static MineSeniorMembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineSeniorMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSeniorMembersFragmentBinding>inflateInternal(inflater, R.layout.mine_senior_members_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static MineSeniorMembersFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineSeniorMembersFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineSeniorMembersFragmentBinding)bind(component, view, R.layout.mine_senior_members_fragment);
  }
}
