/*
 * Holds typed, final references to the views of the activity_main layout: tab containers, their
 * icons, labels and GradientTextView labels, a RecordWaveView and a ViewPager2. A concrete
 * subclass passes every view through the constructor. The inflate and bind overloads that take no
 * component argument add DataBindingUtil.getDefaultComponent(). Every path ends in a base-class
 * call that uses R.layout.activity_main.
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
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.ui.widgets.RecordWaveView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final GradientTextView gtTabFirst;

  @NonNull
  public final GradientTextView gtTabHistory;

  @NonNull
  public final GradientTextView gtTabMine;

  @NonNull
  public final GradientTextView gtTabSpace;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivBottomB;

  @NonNull
  public final ImageView ivTabFirst;

  @NonNull
  public final ImageView ivTabHistory;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabSpace;

  @NonNull
  public final RelativeLayout llMainBg;

  @NonNull
  public final LinearLayout llTabFirst;

  @NonNull
  public final LinearLayout llTabHistory;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final LinearLayout llTabRec;

  @NonNull
  public final LinearLayout llTabSpace;

  @NonNull
  public final RecordWaveView recWaveB;

  @NonNull
  public final RelativeLayout rlBottomBlack;

  @NonNull
  public final TextView tvTabFirst;

  @NonNull
  public final TextView tvTabHistory;

  @NonNull
  public final TextView tvTabMine;

  /**
   * Typed as ImageView, while the other tvTab fields are TextViews.
   */
  @NonNull
  public final ImageView tvTabRec;

  @NonNull
  public final TextView tvTabSpace;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each view argument is stored once into the same-named final field, so a subclass must pass
   * views in this exact parameter order. _localFieldCount goes to the base class as the number of
   * observed fields.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientTextView gtTabFirst, GradientTextView gtTabHistory, GradientTextView gtTabMine,
      GradientTextView gtTabSpace, View ivBottomB, ImageView ivTabFirst, ImageView ivTabHistory,
      ImageView ivTabMine, ImageView ivTabSpace, RelativeLayout llMainBg, LinearLayout llTabFirst,
      LinearLayout llTabHistory, LinearLayout llTabMine, LinearLayout llTabRec,
      LinearLayout llTabSpace, RecordWaveView recWaveB, RelativeLayout rlBottomBlack,
      TextView tvTabFirst, TextView tvTabHistory, TextView tvTabMine, ImageView tvTabRec,
      TextView tvTabSpace, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gtTabFirst = gtTabFirst;
    this.gtTabHistory = gtTabHistory;
    this.gtTabMine = gtTabMine;
    this.gtTabSpace = gtTabSpace;
    this.ivBottomB = ivBottomB;
    this.ivTabFirst = ivTabFirst;
    this.ivTabHistory = ivTabHistory;
    this.ivTabMine = ivTabMine;
    this.ivTabSpace = ivTabSpace;
    this.llMainBg = llMainBg;
    this.llTabFirst = llTabFirst;
    this.llTabHistory = llTabHistory;
    this.llTabMine = llTabMine;
    this.llTabRec = llTabRec;
    this.llTabSpace = llTabSpace;
    this.recWaveB = recWaveB;
    this.rlBottomBlack = rlBottomBlack;
    this.tvTabFirst = tvTabFirst;
    this.tvTabHistory = tvTabHistory;
    this.tvTabMine = tvTabMine;
    this.tvTabRec = tvTabRec;
    this.tvTabSpace = tvTabSpace;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates with a null parent and no attach, so the
    // returned root has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and with attachToRoot true the
    // view is also added to root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the inflated view detached for the caller to place.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for activity_main on this view; the cast narrows
    // it to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
