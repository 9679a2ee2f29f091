/*
 * Declares typed, final references to the views of the year summary start screen, among them a
 * ShapeBlurView from the net.center.blurview library. Static factories either inflate
 * R.layout.activity_year_summary_start or bind an existing view. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads that do the work. Every
 * field is a plain view; there are no nested bindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import net.center.blurview.ShapeBlurView;

public abstract class ActivityYearSummaryStartBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView blurview;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout llLicense;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tv2;

  /**
   * This field holds an ImageView, as the constructor's parameter type shows, so casts elsewhere
   * must use that type.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvSummery;

  @NonNull
  public final TextView tvUserName;

  /**
   * Each field is assigned once here from the subclass's mapped views. _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  public ActivityYearSummaryStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeBlurView blurview, ImageView ivCheck, ImageView ivGift,
      LinearLayout llGo, LinearLayout llLicense, RelativeLayout rlTitle, TextView tv2,
      ImageView tvBack, TextView tvLicense, TextView tvSummery, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurview = blurview;
    this.ivCheck = ivCheck;
    this.ivGift = ivGift;
    this.llGo = llGo;
    this.llLicense = llLicense;
    this.rlTitle = rlTitle;
    this.tv2 = tv2;
    this.tvBack = tvBack;
    this.tvLicense = tvLicense;
    this.tvSummery = tvSummery;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityYearSummaryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component route; the deprecated overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityYearSummaryStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYearSummaryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only provides layout parameters and does not receive the
    // view.
    return ViewDataBinding.<ActivityYearSummaryStartBinding>inflateInternal(inflater, R.layout.activity_year_summary_start, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityYearSummaryStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent container: the view is created detached.
    return ViewDataBinding.<ActivityYearSummaryStartBinding>inflateInternal(inflater, R.layout.activity_year_summary_start, null, false, component);
  }

  public static ActivityYearSummaryStartBinding bind(@NonNull View view) {
    // Uses the default component. The view must already come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYearSummaryStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding lookup returns a base type, which is cast here to this layout's class.
    return (ActivityYearSummaryStartBinding)bind(component, view, R.layout.activity_year_summary_start);
  }
}
