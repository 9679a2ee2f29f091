/*
 * Holds typed references to the ten views of the activity_text_video layout and builds them either
 * by inflating that layout or by binding an existing tree. The short factories supply
 * DataBindingUtil's default component and delegate to deprecated overloads, which call
 * ViewDataBinding and cast the result to this class.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivityTextVideoBinding extends ViewDataBinding {
  /**
   * Typed as the app's StatusBarHeightView so it is reachable without a cast.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvShort;

  /**
   * tvTabMore and tvTabSingle are LinearLayout containers; the TextView fields are tvLong and
   * tvShort.
   */
  @NonNull
  public final LinearLayout tvTabMore;

  @NonNull
  public final LinearLayout tvTabSingle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Parameters follow alphabetical field order. Several share LinearLayout or TextView, so the
   * compiler does not catch a swapped pair in the subclass call.
   */
  public ActivityTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, ImageView ivLeftOne, LinearLayout llSelector,
      LinearLayout llToolbar, RelativeLayout rlToolbar, TextView tvLong, TextView tvShort,
      LinearLayout tvTabMore, LinearLayout tvTabSingle, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivLeftOne = ivLeftOne;
    this.llSelector = llSelector;
    this.llToolbar = llToolbar;
    this.rlToolbar = rlToolbar;
    this.tvLong = tvLong;
    this.tvShort = tvShort;
    this.tvTabMore = tvTabMore;
    this.tvTabSingle = tvTabSingle;
    this.vpContent = vpContent;
  }

  public static ActivityTextVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for activity_text_video being a subclass of this
    // one.
    return (ActivityTextVideoBinding)bind(component, view, R.layout.activity_text_video);
  }

  @NonNull
  public static ActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; either way the binding refers to
    // the inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTextVideoBinding)inflateInternal(inflater, R.layout.activity_text_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view, for example with
    // setContentView.
    return (ActivityTextVideoBinding)inflateInternal(inflater, R.layout.activity_text_video, null, false, component);
  }
}
