package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

import eightbitlab.com.blurview.BlurView;

public abstract class ViewTsMulGuideBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final LinearLayout ivGuideLine;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final LinearLayout tvTabMore;

  @NonNull
  public final LinearLayout tvTabSingle;

  /**
   * Parameter order must match the order in which the subclass passes its casts. Swapping two
   * LinearLayout or two TextView arguments would still compile but would wire the wrong views to
   * the fields.
   */
  public ViewTsMulGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, StatusBarHeightView cuTemp, LinearLayout ivGuideLine,
      LinearLayout llSelector, LinearLayout llToolbar, RelativeLayout rlGuide,
      RelativeLayout rlToolbar, TextView tvIKnow, TextView tvMore, TextView tvSingle,
      LinearLayout tvTabMore, LinearLayout tvTabSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.cuTemp = cuTemp;
    this.ivGuideLine = ivGuideLine;
    this.llSelector = llSelector;
    this.llToolbar = llToolbar;
    this.rlGuide = rlGuide;
    this.rlToolbar = rlToolbar;
    this.tvIKnow = tvIKnow;
    this.tvMore = tvMore;
    this.tvSingle = tvSingle;
    this.tvTabMore = tvTabMore;
    this.tvTabSingle = tvTabSingle;
  }

  /**
   * Falls back to the default DataBindingComponent, which can be null.
   */
  public static ViewTsMulGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTsMulGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload that takes a component, passing the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTsMulGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view tree inflated from view_ts_mul_guide.
    return (ViewTsMulGuideBinding)bind(component, view, R.layout.view_ts_mul_guide);
  }

  @Deprecated
  @NonNull
  public static ViewTsMulGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view is returned
    // unattached.
    return (ViewTsMulGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_ts_mul_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTsMulGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // This path ends with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTsMulGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout parameters apply.
    return (ViewTsMulGuideBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_ts_mul_guide, null, false, component);
  }
}
