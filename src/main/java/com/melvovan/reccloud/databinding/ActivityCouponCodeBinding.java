/*
 * Exposes every id-bearing view of the activity_coupon_code layout as a public final field, and
 * offers static factories that either inflate that layout or wrap a view that already holds it.
 * All inflate overloads end in ViewDataBinding.inflateInternal and both bind overloads end in
 * ViewDataBinding.bind, each with R.layout.activity_coupon_code. The concrete object returned is
 * whichever subclass the data binding mapper builds for that layout. The constructor fixes the
 * field values once, and nothing here changes them afterwards.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * Abstract because it only holds view references: the subclass created during inflate or bind
 * supplies the views and runs the bind cycle.
 */
public abstract class ActivityCouponCodeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView codeHintTv;

  @NonNull
  public final AppCompatTextView codeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final AppCompatEditText discountCodeEdit;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final AppCompatImageView discountPlanIv;

  @NonNull
  public final AppCompatImageView done1;

  @NonNull
  public final AppCompatImageView done2;

  @NonNull
  public final AppCompatImageView done3;

  @NonNull
  public final View gapView;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView originalPriceTv;

  @NonNull
  public final AppCompatTextView originalPriceUnitTv;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final AppCompatTextView priceUnitTv;

  @NonNull
  public final AppCompatImageView proIv;

  @NonNull
  public final TextView purchaseBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView startTv;

  @NonNull
  public final StatusBarHeightView statusBarView;

  @NonNull
  public final AppCompatTextView termsTv;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvRights1;

  @NonNull
  public final AppCompatTextView tvRights2;

  @NonNull
  public final AppCompatTextView tvRights3;

  @NonNull
  public final AppCompatTextView tvTips;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the 30
   * views in fields of the same name. The caller must pass them in exactly this order. Many
   * neighbouring parameters share a type, so a swapped pair would still compile but would point a
   * field at the wrong view.
   */
  public ActivityCouponCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, AppCompatImageView bgIv, AppCompatTextView codeHintTv,
      AppCompatTextView codeText, ConstraintLayout contentLayout,
      ConstraintLayout descriptionLayout, AppCompatEditText discountCodeEdit,
      ConstraintLayout discountLayout, AppCompatImageView discountPlanIv, AppCompatImageView done1,
      AppCompatImageView done2, AppCompatImageView done3, View gapView, View line,
      ConstraintLayout main, AppCompatTextView originalPriceTv, AppCompatTextView originalPriceUnitTv,
      AppCompatTextView priceTv, AppCompatTextView priceUnitTv, AppCompatImageView proIv,
      TextView purchaseBtn, NestedScrollView scrollView, AppCompatTextView startTv,
      StatusBarHeightView statusBarView, AppCompatTextView termsTv, ConstraintLayout titleLayout,
      AppCompatTextView tvRights1, AppCompatTextView tvRights2, AppCompatTextView tvRights3,
      AppCompatTextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.codeHintTv = codeHintTv;
    this.codeText = codeText;
    this.contentLayout = contentLayout;
    this.descriptionLayout = descriptionLayout;
    this.discountCodeEdit = discountCodeEdit;
    this.discountLayout = discountLayout;
    this.discountPlanIv = discountPlanIv;
    this.done1 = done1;
    this.done2 = done2;
    this.done3 = done3;
    this.gapView = gapView;
    this.line = line;
    this.main = main;
    this.originalPriceTv = originalPriceTv;
    this.originalPriceUnitTv = originalPriceUnitTv;
    this.priceTv = priceTv;
    this.priceUnitTv = priceUnitTv;
    this.proIv = proIv;
    this.purchaseBtn = purchaseBtn;
    this.scrollView = scrollView;
    this.startTv = startTv;
    this.statusBarView = statusBarView;
    this.termsTv = termsTv;
    this.titleLayout = titleLayout;
    this.tvRights1 = tvRights1;
    this.tvRights2 = tvRights2;
    this.tvRights3 = tvRights3;
    this.tvTips = tvTips;
  }

  /**
   * Uses the app-wide component from DataBindingUtil.getDefaultComponent(). With attachToRoot true
   * the inflated tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the three-argument form delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponCodeBinding>inflateInternal(inflater, R.layout.activity_coupon_code, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the layout root's layout attributes are
   * not applied until the caller attaches the view.
   */
  @NonNull
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCouponCodeBinding>inflateInternal(inflater, R.layout.activity_coupon_code, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout, for example one set by setContentView; the
   * view passed should be the layout's root.
   */
  public static ActivityCouponCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCouponCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through ViewDataBinding.bind by layout id and casts it to this type.
    return (ActivityCouponCodeBinding)bind(component, view, R.layout.activity_coupon_code);
  }
}
