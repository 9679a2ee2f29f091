/*
 * Declares the typed view holder for the view_st_batch_del_guide layout. It has one final field
 * per view that the subclass pulls out of its binding array, each set once in the constructor. The
 * static factories either inflate that layout or wrap a view that is already inflated. Each
 * overload without a component supplies DataBindingUtil's default component and delegates to the
 * deprecated overload that takes one, so every path ends in ViewDataBinding's bind or
 * inflateInternal with this layout's resource id.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class ViewStBatchDelGuideBinding extends ViewDataBinding {
  /**
   * Root of the layout: the Impl passes binding slot 0 here, and mapBindings keeps that slot for
   * the root view.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivGuideLine;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvMark;

  public ViewStBatchDelGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, ImageView ivGuideLine, RelativeLayout rlGuide, TextView tvIKnow,
      TextView tvMark) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track, and the Impl
    // passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivGuideLine = ivGuideLine;
    this.rlGuide = rlGuide;
    this.tvIKnow = tvIKnow;
    this.tvMark = tvMark;
  }

  /**
   * Wraps a view already inflated from view_st_batch_del_guide, using the default component.
   */
  public static ViewStBatchDelGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStBatchDelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStBatchDelGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewStBatchDelGuideBinding)bind(component, view, R.layout.view_st_batch_del_guide);
  }

  @Deprecated
  @NonNull
  public static ViewStBatchDelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewStBatchDelGuideBinding)inflateInternal(inflater, R.layout.view_st_batch_del_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStBatchDelGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStBatchDelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, so the caller must
    // add it to a view group itself.
    return (ViewStBatchDelGuideBinding)inflateInternal(inflater, R.layout.view_st_batch_del_guide, null, false, component);
  }
}
