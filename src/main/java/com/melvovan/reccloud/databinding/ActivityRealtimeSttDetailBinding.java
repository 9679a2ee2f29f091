/*
 * Gives typed, final references to the twenty views of the activity_realtime_stt_detail layout: a
 * toolbar, a tab strip, a ViewPager2, a media3 PlayerView and an audio bar with a
 * RecSeekBarGradient, play control and time texts. Static factories either inflate that layout or
 * attach to a view already inflated from it. All of them route to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.activity_realtime_stt_detail. The library picks the
 * concrete subclass, whose constructor fills every field.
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
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class ActivityRealtimeSttDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTran;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecSeekBarGradient seekBar;

  /**
   * Declared as androidx.media3.ui.PlayerView, so the layout's view at this slot must be that
   * class or a subclass for the cast to succeed.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Copies each view into its same-named field once. The subclass supplies them by position, so
   * the parameter order here has to stay aligned with the slots it casts. _localFieldCount goes to
   * the base class unchanged.
   */
  public ActivityRealtimeSttDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEdit, ImageView ivExport, ImageView ivLeftOne,
      ImageView ivPlay, ImageView ivTab1, ImageView ivTab2, ImageView ivTran,
      LinearLayout llAudio, LinearLayout llTab1, LinearLayout llTab2, LinearLayout llToolbar,
      RecSeekBarGradient seekBar, PlayerView styledPlayerView, TextView tvDuration,
      TextView tvNowTime, TextView tvSpeed, TextView tvTab1, TextView tvTab2, TextView tvTitle,
      ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEdit = ivEdit;
    this.ivExport = ivExport;
    this.ivLeftOne = ivLeftOne;
    this.ivPlay = ivPlay;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTran = ivTran;
    this.llAudio = llAudio;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.llToolbar = llToolbar;
    this.seekBar = seekBar;
    this.styledPlayerView = styledPlayerView;
    this.tvDuration = tvDuration;
    this.tvNowTime = tvNowTime;
    this.tvSpeed = tvSpeed;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  /**
   * attachToRoot true adds the new tree to root. With false, root only provides layout parameters.
   * The default component is taken from DataBindingUtil.
   */
  @NonNull
  public static ActivityRealtimeSttDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRealtimeSttDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Although deprecated, this is the overload the three-argument form delegates to.
   */
  @Deprecated
  @NonNull
  public static ActivityRealtimeSttDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeSttDetailBinding>inflateInternal(inflater, R.layout.activity_realtime_stt_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the root without parent layout parameters until a caller
   * attaches it.
   */
  @NonNull
  @Deprecated
  public static ActivityRealtimeSttDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRealtimeSttDetailBinding>inflateInternal(inflater, R.layout.activity_realtime_stt_detail, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating again, using the default
   * component.
   */
  public static ActivityRealtimeSttDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, which depends on the view coming from
   * R.layout.activity_realtime_stt_detail.
   */
  @Deprecated
  public static ActivityRealtimeSttDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRealtimeSttDetailBinding)bind(component, view, R.layout.activity_realtime_stt_detail);
  }
}
