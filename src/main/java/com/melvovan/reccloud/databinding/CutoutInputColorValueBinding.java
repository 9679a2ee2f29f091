/*
 * Exposes the views of the cutout_input_color_value layout as public final fields: a blur
 * container, a content panel, a color-value edit box, and cancel and confirm buttons. Static
 * inflate and bind routes all resolve to that layout's binding. Overloads without a component
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated variants that accept
 * one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class CutoutInputColorValueBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText colorValueEdit;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Stores each view once. The fields are final, so a binding keeps the same views for its whole
   * life.
   */
  public CutoutInputColorValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, TextView cancelBtn, EditText colorValueEdit, TextView confirmBtn,
      LinearLayoutCompat contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.cancelBtn = cancelBtn;
    this.colorValueEdit = colorValueEdit;
    this.confirmBtn = confirmBtn;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static CutoutInputColorValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root, as well as taking its layout
    // params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutoutInputColorValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CutoutInputColorValueBinding>inflateInternal(inflater, R.layout.cutout_input_color_value, root, attachToRoot, component);
  }

  @NonNull
  public static CutoutInputColorValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, container layout params are not applied and the tree stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CutoutInputColorValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CutoutInputColorValueBinding>inflateInternal(inflater, R.layout.cutout_input_color_value, null, false, component);
  }

  /**
   * The view must be the root of an inflated cutout_input_color_value layout.
   */
  public static CutoutInputColorValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CutoutInputColorValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the parent's bind with this layout id and casts the result.
    return (CutoutInputColorValueBinding)bind(component, view, R.layout.cutout_input_color_value);
  }
}
