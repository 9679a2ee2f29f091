/*
 * Holds references to the ten id-bearing views of the activity_crop layout and offers static
 * factories that inflate that layout or wrap a view already holding it. The inflate overloads end
 * in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, both with
 * R.layout.activity_crop. Each factory casts the result to this type. The layout root has no field
 * of its own here; it is reached through getRoot().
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

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.CropImageView;
import com.melvovan.reccloud.customview.GradientTextView;

/**
 * Abstract; the instance that fills these fields comes from inflate or bind.
 */
public abstract class ActivityCropBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView iv34;

  @NonNull
  public final ImageView iv916;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout ll34;

  @NonNull
  public final LinearLayout ll916;

  @NonNull
  public final TextView tv34Grey;

  @NonNull
  public final GradientTextView tv34Hign;

  @NonNull
  public final TextView tv916Grey;

  @NonNull
  public final GradientTextView tv916Hign;

  /**
   * Stores the ten views in argument order. Several parameters share ImageView, TextView or
   * LinearLayout, so a swapped pair would compile but leave a field on the wrong view.
   */
  public ActivityCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, ImageView iv34, ImageView iv916, ImageView ivCover,
      LinearLayout ll34, LinearLayout ll916, TextView tv34Grey, GradientTextView tv34Hign,
      TextView tv916Grey, GradientTextView tv916Hign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.iv34 = iv34;
    this.iv916 = iv916;
    this.ivCover = ivCover;
    this.ll34 = ll34;
    this.ll916 = ll916;
    this.tv34Grey = tv34Grey;
    this.tv34Hign = tv34Hign;
    this.tv916Grey = tv916Grey;
    this.tv916Hign = tv916Hign;
  }

  /**
   * Inflates with the default component. root becomes the parent only when attachToRoot is true;
   * otherwise it just supplies layout parameters.
   */
  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes are dropped until the view is
   * attached somewhere.
   */
  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, null, false, component);
  }

  /**
   * Wraps a view that already contains the crop layout; it should be that layout's root.
   */
  public static ActivityCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCropBinding)bind(component, view, R.layout.activity_crop);
  }
}
