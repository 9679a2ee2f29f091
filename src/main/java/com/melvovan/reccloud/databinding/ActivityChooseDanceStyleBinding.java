/*
 * Declares typed references to the views of the activity_choose_dance_style layout, including a
 * StatusBarHeightView, a CardView, a RecyclerView and a media3 PlayerView, plus static bind and
 * inflate entry points. The constructor copies each argument into a final field. The overloads
 * without a component argument forward to the deprecated ones with DataBindingUtil's default
 * component. Those cast the library's result for R.layout.activity_choose_dance_style.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivityChooseDanceStyleBinding extends ViewDataBinding {
  /**
   * Typed as the app's StatusBarHeightView, so its own methods can be called without a cast.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final LinearLayout llChoosePhoto;

  /**
   * Here llContent is a RelativeLayout, while the field of the same name in
   * ActivityAudioRecordNewBinding is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llToolbar;

  /**
   * Typed as CardView, so card properties such as corner radius and elevation are set through it.
   */
  @NonNull
  public final CardView rlPlay;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The RecyclerView shows nothing until the caller sets an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView rvRecyclerView;

  /**
   * A media3 PlayerView that renders only after a player is attached to it.
   */
  @NonNull
  public final PlayerView styledPlayerView;

  @NonNull
  public final TextView tvFredIcon;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Parameters are positional and several share ImageView, LinearLayout or TextView. Keep their
   * order matched with the subclass call, which picks each one from a slot array.
   */
  public ActivityChooseDanceStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, ImageView ivCover, ImageView ivLeftOne,
      ImageView ivTitle, ImageView ivWater, LinearLayout llChoosePhoto, RelativeLayout llContent,
      LinearLayout llFree, LinearLayout llToolbar, CardView rlPlay, RelativeLayout rlToolbar,
      RecyclerView rvRecyclerView, PlayerView styledPlayerView, TextView tvFredIcon,
      TextView tvNumber, TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivCover = ivCover;
    this.ivLeftOne = ivLeftOne;
    this.ivTitle = ivTitle;
    this.ivWater = ivWater;
    this.llChoosePhoto = llChoosePhoto;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llToolbar = llToolbar;
    this.rlPlay = rlPlay;
    this.rlToolbar = rlToolbar;
    this.rvRecyclerView = rvRecyclerView;
    this.styledPlayerView = styledPlayerView;
    this.tvFredIcon = tvFredIcon;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
  }

  public static ActivityChooseDanceStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseDanceStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseDanceStyleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library binding found for this layout id, so the view must come from
    // activity_choose_dance_style.
    return (ActivityChooseDanceStyleBinding)bind(component, view, R.layout.activity_choose_dance_style);
  }

  @Deprecated
  @NonNull
  public static ActivityChooseDanceStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChooseDanceStyleBinding)inflateInternal(inflater, R.layout.activity_choose_dance_style, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseDanceStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseDanceStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the unattached root for the caller to place.
    return (ActivityChooseDanceStyleBinding)inflateInternal(inflater, R.layout.activity_choose_dance_style, null, false, component);
  }
}
