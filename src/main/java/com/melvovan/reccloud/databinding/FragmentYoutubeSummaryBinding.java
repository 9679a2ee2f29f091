/*
 * Holds final, typed references to the views of fragment_youtube_summary, which include frame and
 * linear layouts, a scroll view, an image, several text views and one nested layout binding.
 * Static factories inflate the layout or attach to an existing view. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_youtube_summary, and both bind overloads
 * end in ViewDataBinding.bind. Where no component is given, DataBindingUtil.getDefaultComponent()
 * is used. A concrete subclass supplies the views through the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentYoutubeSummaryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBuyVip;

  @NonNull
  public final FrameLayout flGetSummary;

  @NonNull
  public final ImageView ivMoveTop;

  /**
   * An included layout's binding rather than a view, so its views and its own rebinding go through
   * this object.
   */
  @NonNull
  public final LayoutYoutubeWaitingBinding layoutWaiting;

  @NonNull
  public final LinearLayout llGenerate;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final NestedScrollView scrollViewAll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Thirteen references arrive in this fixed order, and a subclass must pass them in the same
   * order; several share a type, so a swap would still compile.
   */
  public FragmentYoutubeSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flBuyVip, FrameLayout flGetSummary, ImageView ivMoveTop,
      LayoutYoutubeWaitingBinding layoutWaiting, LinearLayout llGenerate, LinearLayout llPoint,
      RelativeLayout rlContent, NestedScrollView scrollViewAll, TextView tvContent, TextView tvIcVip,
      TextView tvMerge, TextView tvNumber, TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBuyVip = flBuyVip;
    this.flGetSummary = flGetSummary;
    this.ivMoveTop = ivMoveTop;
    this.layoutWaiting = layoutWaiting;
    this.llGenerate = llGenerate;
    this.llPoint = llPoint;
    this.rlContent = rlContent;
    this.scrollViewAll = scrollViewAll;
    this.tvContent = tvContent;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvUpgrade = tvUpgrade;
  }

  @NonNull
  public static FragmentYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the view unattached, with root used only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoutubeSummaryBinding>inflateInternal(inflater, R.layout.fragment_youtube_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentYoutubeSummaryBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's XML layout parameters are not applied at inflation.
    return ViewDataBinding.<FragmentYoutubeSummaryBinding>inflateInternal(inflater, R.layout.fragment_youtube_summary, null, false, component);
  }

  @Deprecated
  public static FragmentYoutubeSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared lookup result for a fragment_youtube_summary root view to this type.
    return (FragmentYoutubeSummaryBinding)bind(component, view, R.layout.fragment_youtube_summary);
  }
}
