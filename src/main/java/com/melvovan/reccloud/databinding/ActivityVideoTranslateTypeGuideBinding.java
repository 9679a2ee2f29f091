/*
 * Declares typed references to the views of the activity_video_translate_type_guide layout and the
 * static ways to obtain a binding for it. A concrete subclass fills the final fields through the
 * constructor. The inflate overloads create the views from the layout resource, while the bind
 * overloads attach to a view tree that is already inflated. All of them go through the
 * data-binding library with a component that defaults to DataBindingUtil.getDefaultComponent().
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.StatusBarHeightView;

public abstract class ActivityVideoTranslateTypeGuideBinding extends ViewDataBinding {

  /**
   * Each view field is final and set once in the constructor, so a binding's references never
   * change after it is created.
   */
  @NonNull
  public final CardView cdContent;

  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final FrameLayout flTabVS;

  @NonNull
  public final LinearLayout flTabVT;

  @NonNull
  public final RelativeLayout flTabVV;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final ImageView ivTabTS;

  @NonNull
  public final ImageView ivTabTVChoose;

  @NonNull
  public final ImageView ivTabVVChoose;

  @NonNull
  public final TextView llBottom;

  @NonNull
  public final LinearLayout llTabTS;

  @NonNull
  public final LinearLayout llTabTSChoose;

  @NonNull
  public final LinearLayout llTabTV;

  @NonNull
  public final LinearLayout llTabTVChoose;

  @NonNull
  public final LinearLayout llTabVV;

  @NonNull
  public final LinearLayout llTabVVChoose;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llViewChoose;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final GradientTextView tvSingleOne;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final View vBottom;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The view arguments
   * must arrive in parameter order; many share a type, so swapping two would still compile but
   * bind the wrong view.
   */
  public ActivityVideoTranslateTypeGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cdContent, StatusBarHeightView cuTemp, FrameLayout flTabVS,
      LinearLayout flTabVT, RelativeLayout flTabVV, ImageView ivLeftOne, ImageView ivTabTS,
      ImageView ivTabTVChoose, ImageView ivTabVVChoose, TextView llBottom, LinearLayout llTabTS,
      LinearLayout llTabTSChoose, LinearLayout llTabTV, LinearLayout llTabTVChoose,
      LinearLayout llTabVV, LinearLayout llTabVVChoose, LinearLayout llToolbar,
      LinearLayout llViewChoose, RelativeLayout rlToolbar, GradientTextView tvSingleOne,
      TextView tvTitleTips, View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdContent = cdContent;
    this.cuTemp = cuTemp;
    this.flTabVS = flTabVS;
    this.flTabVT = flTabVT;
    this.flTabVV = flTabVV;
    this.ivLeftOne = ivLeftOne;
    this.ivTabTS = ivTabTS;
    this.ivTabTVChoose = ivTabTVChoose;
    this.ivTabVVChoose = ivTabVVChoose;
    this.llBottom = llBottom;
    this.llTabTS = llTabTS;
    this.llTabTSChoose = llTabTSChoose;
    this.llTabTV = llTabTV;
    this.llTabTVChoose = llTabTVChoose;
    this.llTabVV = llTabVV;
    this.llTabVVChoose = llTabVVChoose;
    this.llToolbar = llToolbar;
    this.llViewChoose = llViewChoose;
    this.rlToolbar = rlToolbar;
    this.tvSingleOne = tvSingleOne;
    this.tvTitleTips = tvTitleTips;
    this.vBottom = vBottom;
  }

  @NonNull
  public static ActivityVideoTranslateTypeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the root element are not applied
    // until a caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoTranslateTypeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false the result is detached, and the library chooses the
    // binding implementation by the layout id.
    return ViewDataBinding.<ActivityVideoTranslateTypeGuideBinding>inflateInternal(inflater, R.layout.activity_video_translate_type_guide, null, false, component);
  }

  @NonNull
  public static ActivityVideoTranslateTypeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoTranslateTypeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityVideoTranslateTypeGuideBinding>inflateInternal(inflater, R.layout.activity_video_translate_type_guide, root, attachToRoot, component);
  }

  public static ActivityVideoTranslateTypeGuideBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this same layout, since the library
    // resolves the binding by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoTranslateTypeGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVideoTranslateTypeGuideBinding)bind(component, view, R.layout.activity_video_translate_type_guide);
  }
}
