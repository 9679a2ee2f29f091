/*
 * Declares typed, non-null handles to the five id'd views of the cutout_bg_color_picker_fragment
 * layout, plus the static entry points that produce them. Each inflate overload ends in
 * inflateInternal with that layout resource, and each bind overload ends in ViewDataBinding.bind
 * with the same resource, so callers receive the concrete subclass made for the layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated variants that take one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.ColorPickerView;

public abstract class CutoutBgColorPickerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final AppCompatTextView colorValue;

  @NonNull
  public final LinearLayoutCompat colorValueLayout;

  @NonNull
  public final AppCompatImageView confirmIv;

  @NonNull
  public final AppCompatTextView prefixTv;

  /**
   * Parameters run in alphabetical field order. A subclass must pass views of these exact types,
   * and _localFieldCount tells the parent how many observed fields to track.
   */
  public CutoutBgColorPickerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ColorPickerView colorPickerView, AppCompatTextView colorValue,
      LinearLayoutCompat colorValueLayout, AppCompatImageView confirmIv,
      AppCompatTextView prefixTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.colorValue = colorValue;
    this.colorValueLayout = colorValueLayout;
    this.confirmIv = confirmIv;
    this.prefixTv = prefixTv;
  }

  @NonNull
  public static CutoutBgColorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is also added to root. Otherwise root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutoutBgColorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CutoutBgColorPickerFragmentBinding>inflateInternal(inflater, R.layout.cutout_bg_color_picker_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CutoutBgColorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container, and the
    // tree is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutoutBgColorPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CutoutBgColorPickerFragmentBinding>inflateInternal(inflater, R.layout.cutout_bg_color_picker_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated cutout_bg_color_picker_fragment layout, since the
   * lookup uses that layout's resource id.
   */
  public static CutoutBgColorPickerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CutoutBgColorPickerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the parent's bind result to this type.
    return (CutoutBgColorPickerFragmentBinding)bind(component, view, R.layout.cutout_bg_color_picker_fragment);
  }
}
