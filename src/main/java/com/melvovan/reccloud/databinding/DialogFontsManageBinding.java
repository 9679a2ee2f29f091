/*
 * Holds typed references to six views of the dialog_fonts_manage layout, one of them a
 * RecyclerView, plus static factories for inflating the layout or wrapping an existing view. Every
 * overload ends in ViewDataBinding.bind or inflateInternal with R.layout.dialog_fonts_manage, and
 * the shorter ones use DataBindingUtil's default component. The subclass resolves each view and
 * passes it to the constructor, which keeps it in a final field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class DialogFontsManageBinding extends ViewDataBinding {
  /**
   * Like the other fields, assigned once in the constructor and fixed for the binding's lifetime.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivOpenSub;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View llClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubOpen;

  @NonNull
  public final RecyclerView reFonts;

  /**
   * close and ivOpenSub are both ImageView, and llContent and llSubOpen are both LinearLayout.
   * Swapped arguments would compile but bind the wrong views.
   */
  public DialogFontsManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView ivOpenSub, View llClose, LinearLayout llContent,
      LinearLayout llSubOpen, RecyclerView reFonts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivOpenSub = ivOpenSub;
    this.llClose = llClose;
    this.llContent = llContent;
    this.llSubOpen = llSubOpen;
    this.reFonts = reFonts;
  }

  /**
   * Delegates with the default component to the deprecated overload, which casts the result of
   * ViewDataBinding.bind.
   */
  public static DialogFontsManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFontsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFontsManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from dialog_fonts_manage.
    return (DialogFontsManageBinding)bind(component, view, R.layout.dialog_fonts_manage);
  }

  @Deprecated
  @NonNull
  public static DialogFontsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes parent and attach flag through unchanged.
    return ViewDataBinding.<DialogFontsManageBinding>inflateInternal(inflater, R.layout.dialog_fonts_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFontsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and unattached, leaving placement to the caller.
    return ViewDataBinding.<DialogFontsManageBinding>inflateInternal(inflater, R.layout.dialog_fonts_manage, null, false, component);
  }

  @NonNull
  public static DialogFontsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
