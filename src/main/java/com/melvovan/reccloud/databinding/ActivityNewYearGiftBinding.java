/*
 * Declares typed handles for the views of the activity_new_year_gift layout, among them two
 * ShapeBlurView instances and a GradientTextView, plus static factories that inflate or bind that
 * layout. The constructor only stores the views a subclass resolves. Each inflate or bind overload
 * ends in ViewDataBinding, and the shorter ones fill in DataBindingUtil's default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

import net.center.blurview.ShapeBlurView;

public abstract class ActivityNewYearGiftBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ShapeBlurView blurviewSingle;

  @NonNull
  public final FrameLayout flGift1;

  @NonNull
  public final FrameLayout flGift2;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Typed as an ImageView, so TextView methods are not available on this handle.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGetGift;

  @NonNull
  public final TextView tvGift1;

  @NonNull
  public final TextView tvGift2;

  /**
   * Typed as the app's GradientTextView, so that class's own methods are reachable without a cast.
   */
  @NonNull
  public final GradientTextView tvSummery;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitleOne;

  /**
   * Every view is stored as passed. The observable field count goes to ViewDataBinding unchanged,
   * and the subclass passes 0.
   */
  public ActivityNewYearGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView blurview, ShapeBlurView blurviewSingle, FrameLayout flGift1, FrameLayout flGift2,
      RelativeLayout rlTitle, ImageView tvBack, TextView tvBuy, TextView tvGetGift, TextView tvGift1,
      TextView tvGift2, GradientTextView tvSummery, TextView tvTips, TextView tvTitleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurview = blurview;
    this.blurviewSingle = blurviewSingle;
    this.flGift1 = flGift1;
    this.flGift2 = flGift2;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvBuy = tvBuy;
    this.tvGetGift = tvGetGift;
    this.tvGift1 = tvGift1;
    this.tvGift2 = tvGift2;
    this.tvSummery = tvSummery;
    this.tvTips = tvTips;
    this.tvTitleOne = tvTitleOne;
  }

  @NonNull
  public static ActivityNewYearGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewYearGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewYearGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the activity_new_year_gift resource, and the result is
    // typed to this class.
    return ViewDataBinding.<ActivityNewYearGiftBinding>inflateInternal(inflater, R.layout.activity_new_year_gift, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewYearGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewYearGiftBinding>inflateInternal(inflater, R.layout.activity_new_year_gift, null, false, component);
  }

  public static ActivityNewYearGiftBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewYearGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_new_year_gift hierarchy.
    return (ActivityNewYearGiftBinding)bind(component, view, R.layout.activity_new_year_gift);
  }
}
