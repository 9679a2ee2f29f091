/*
 * Holds typed references to the fourteen views of the activity_rec_guide layout as final fields,
 * and offers static helpers that either inflate that layout or attach to an already inflated view.
 * Each inflate or bind overload without a component forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). Those twins end in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_rec_guide, and the library builds the concrete binding for that
 * layout id, which supplies the views through the constructor.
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
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivityRecGuideBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivFreeTipsClose;

  @NonNull
  public final ImageView ivGuildChoose;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivStartRec;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlFreeTips;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvFreeBuy;

  @NonNull
  public final TextView tvMaxHint;

  @NonNull
  public final TextView tvRecTips;

  @NonNull
  public final View vBottom;

  /**
   * Only stores its arguments. Views arrive in the alphabetical order of the field names, and
   * _localFieldCount goes to the superclass as the number of observable fields it tracks.
   */
  public ActivityRecGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, ImageView ivChoose, ImageView ivFreeTipsClose,
      ImageView ivGuildChoose, ImageView ivLeftOne, ImageView ivStartRec, LinearLayout llBottom,
      LinearLayout llToolbar, RelativeLayout rlFreeTips, RelativeLayout rlToolbar,
      TextView tvFreeBuy, TextView tvMaxHint, TextView tvRecTips, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivChoose = ivChoose;
    this.ivFreeTipsClose = ivFreeTipsClose;
    this.ivGuildChoose = ivGuildChoose;
    this.ivLeftOne = ivLeftOne;
    this.ivStartRec = ivStartRec;
    this.llBottom = llBottom;
    this.llToolbar = llToolbar;
    this.rlFreeTips = rlFreeTips;
    this.rlToolbar = rlToolbar;
    this.tvFreeBuy = tvFreeBuy;
    this.tvMaxHint = tvMaxHint;
    this.tvRecTips = tvRecTips;
    this.vBottom = vBottom;
  }

  @NonNull
  public static ActivityRecGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent layout params and is
    // left detached for the caller to place.
    return ViewDataBinding.<ActivityRecGuideBinding>inflateInternal(inflater, R.layout.activity_rec_guide, null, false, component);
  }

  @NonNull
  public static ActivityRecGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecGuideBinding>inflateInternal(inflater, R.layout.activity_rec_guide, root, attachToRoot, component);
  }

  public static ActivityRecGuideBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from activity_rec_guide instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivityRecGuideBinding)bind(component, view, R.layout.activity_rec_guide);
  }
}
