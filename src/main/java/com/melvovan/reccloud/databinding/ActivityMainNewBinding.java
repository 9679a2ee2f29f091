/*
 * Holds typed, final references to six views of the activity_main_new layout, among them a
 * RecyclerView and a ViewPager2, passed in once through the constructor. The inflate and bind
 * overloads without a component add DataBindingUtil.getDefaultComponent(). All paths use
 * R.layout.activity_main_new.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final RelativeLayout llSttTips;

  @NonNull
  public final RecyclerView reTab;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vAngle;

  @NonNull
  public final ViewPager2 vpPage;

  /**
   * The views must come in this parameter order, since each is stored directly into the matching
   * final field.
   */
  public ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTab, RelativeLayout llSttTips, RecyclerView reTab, TextView tvContent,
      ImageView vAngle, ViewPager2 vpPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTab = flTab;
    this.llSttTips = llSttTips;
    this.reTab = reTab;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
    this.vpPage = vpPage;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null parent and no attach, so the caller places the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated view its layout params, and attachToRoot true also adds
    // it to root.
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainNewBinding>inflateInternal(inflater, R.layout.activity_main_new, null, false, component);
  }

  public static ActivityMainNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for activity_main_new on this view; the cast
    // narrows the result.
    return (ActivityMainNewBinding)bind(component, view, R.layout.activity_main_new);
  }
}
