/*
 * Exposes the views of the item_rec_font row as typed fields: four image views, a linear container
 * and a custom gradient text view. Static factories either inflate that layout or bind a view that
 * is already inflated. All paths pass the layout id to the ViewDataBinding helpers, which choose
 * the concrete subclass. Each result is cast to this type, which holds only if the id maps here.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ItemRecFontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFont;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUnload;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GradientTextView tvLoading;

  /**
   * The concrete subclass supplies every view. llContent is the layout root, so the same object is
   * both a field and the view that the binding is attached to.
   */
  public ItemRecFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFont, ImageView ivLoading, ImageView ivSelect, ImageView ivUnload,
      LinearLayout llContent, GradientTextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFont = ivFont;
    this.ivLoading = ivLoading;
    this.ivSelect = ivSelect;
    this.ivUnload = ivUnload;
    this.llContent = llContent;
    this.tvLoading = tvLoading;
  }

  /**
   * Wraps a view inflated elsewhere, using the default component currently set on DataBindingUtil.
   */
  public static ItemRecFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding class to create for this view.
    return (ItemRecFontBinding)bind(component, view, R.layout.item_rec_font);
  }

  @NonNull
  public static ItemRecFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false lends only layout parameters, following LayoutInflater
   * rules.
   */
  @NonNull
  public static ItemRecFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemRecFontBinding)inflateInternal(inflater, R.layout.item_rec_font, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRecFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false flag return a detached row that the caller or an adapter must add
    // itself.
    return (ItemRecFontBinding)inflateInternal(inflater, R.layout.item_rec_font, null, false, component);
  }
}
