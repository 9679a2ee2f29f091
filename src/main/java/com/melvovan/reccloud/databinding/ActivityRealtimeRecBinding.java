/*
 * Holds typed, final references to the twenty views of the activity_realtime_rec layout, among
 * them the record controls, a RecVolumeView, a two-tab strip and a ViewPager2. It also offers
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_realtime_rec. The data binding library then picks the concrete subclass, which
 * hands each view to the constructor, so the fields are usable as soon as a factory returns.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;
import com.melvovan.reccloud.ui.widgets.RecVolumeView;

public abstract class ActivityRealtimeRecBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivPausePlay;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final LinearLayout llGenerateTips;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final StatusBarHeightView statusBarView;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvPerMin;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vBottom;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public final RecVolumeView waveView;

  /**
   * Stores each view in its field exactly once. The positional order of these parameters is the
   * contract the subclass follows when it casts its bindings array. Reordering them here without
   * matching the subclass would put views into the wrong fields or fail a cast. _localFieldCount
   * goes to the base class, which sizes its tracking of observable fields by it.
   */
  public ActivityRealtimeRecBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivCostTips, ImageView ivPausePlay, ImageView ivStop,
      ImageView ivTab1, ImageView ivTab2, ImageView ivVipPoint, LinearLayout llGenerateTips,
      LinearLayout llTab1, LinearLayout llTab2, StatusBarHeightView statusBarView, TextView tvCost,
      TextView tvPerMin, TextView tvRecordTime, TextView tvTab1, TextView tvTab2, TextView tvTips,
      View vBottom, ViewPager2 vpContent, RecVolumeView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCostTips = ivCostTips;
    this.ivPausePlay = ivPausePlay;
    this.ivStop = ivStop;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivVipPoint = ivVipPoint;
    this.llGenerateTips = llGenerateTips;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.statusBarView = statusBarView;
    this.tvCost = tvCost;
    this.tvPerMin = tvPerMin;
    this.tvRecordTime = tvRecordTime;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTips = tvTips;
    this.vBottom = vBottom;
    this.vpContent = vpContent;
    this.waveView = waveView;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters and the returned binding's root stays detached. The default component comes
   * from DataBindingUtil.
   */
  @NonNull
  public static ActivityRealtimeRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealtimeRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, yet the three-argument overload above delegates here with the default
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityRealtimeRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeRecBinding>inflateInternal(inflater, R.layout.activity_realtime_rec, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root view gets no parent layout
   * parameters until the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static ActivityRealtimeRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeRecBinding>inflateInternal(inflater, R.layout.activity_realtime_rec, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_realtime_rec instead of inflating a new tree,
   * using the default component.
   */
  public static ActivityRealtimeRecBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind returning the binding class registered for
   * R.layout.activity_realtime_rec.
   */
  @Deprecated
  public static ActivityRealtimeRecBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRealtimeRecBinding)bind(component, view, R.layout.activity_realtime_rec);
  }
}
