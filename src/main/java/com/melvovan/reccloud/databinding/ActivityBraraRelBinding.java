/*
 * Holds typed, final references to the views of the activity_img_to_video layout and offers static
 * ways to get them, either by inflating that layout or by binding to a view tree already inflated
 * from it. A concrete subclass builds each view reference and the included toolbar's binding, then
 * passes them through the constructor. The inflate and bind overloads that take no component
 * argument add DataBindingUtil.getDefaultComponent(). Every path ends in a base-class call that
 * uses the same layout id.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

public abstract class ActivityBraraRelBinding extends ViewDataBinding {
  @NonNull
  public final GradientBorderFrameLayout flAdapt;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final FrameLayout flUpload;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Unlike the other fields, this is a nested binding for the included toolbar layout, so the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks. Each
   * view argument is stored once into the matching final field, so a subclass must pass views in
   * exactly this parameter order.
   */
  public ActivityBraraRelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientBorderFrameLayout flAdapt, FrameLayout flImg, FrameLayout flUpload, ImageView ivImg,
      ImageView ivReplace, LinearLayout llAiTips, LinearLayout llFree, LinearLayout llMerge,
      LinearLayout llPoint, RelativeLayout rlBottom, TextView tvAiReport, TextView tvIcVip,
      TextView tvMerge, TextView tvNumber, TextView tvRecommend, MainViewToolbarBBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdapt = flAdapt;
    this.flImg = flImg;
    this.flUpload = flUpload;
    this.ivImg = ivImg;
    this.ivReplace = ivReplace;
    this.llAiTips = llAiTips;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.rlBottom = rlBottom;
    this.tvAiReport = tvAiReport;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static ActivityBraraRelBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and no attach, so
    // the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the new root view, and with attachToRoot
    // true the inflated view is also added to root.
    return ViewDataBinding.<ActivityBraraRelBinding>inflateInternal(inflater, R.layout.activity_img_to_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBraraRelBinding>inflateInternal(inflater, R.layout.activity_img_to_video, null, false, component);
  }

  public static ActivityBraraRelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBraraRelBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this layout id on the given view; the cast
    // narrows it to this type.
    return (ActivityBraraRelBinding)bind(component, view, R.layout.activity_img_to_video);
  }
}
