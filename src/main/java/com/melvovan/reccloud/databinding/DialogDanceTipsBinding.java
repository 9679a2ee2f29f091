/*
 * Holds typed references to five views of the dialog_dance_tips layout, plus static factories that
 * inflate that layout or wrap an already inflated view. Every overload funnels into
 * ViewDataBinding.bind or inflateInternal with R.layout.dialog_dance_tips. The shorter forms
 * supply DataBindingUtil's default component. The subclass resolves the views and hands them to
 * the constructor, which only stores them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogDanceTipsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  /**
   * Assigns the views in parameter order. tvAdd and tvTitle are both TextView, so swapping them at
   * the call site would compile but bind the wrong views.
   */
  public DialogDanceTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTitle, TextView tvAdd, ImageView tvClose, TextView tvTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitle = rlTitle;
    this.tvAdd = tvAdd;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Uses the default component and defers to the deprecated overload, which casts the result of
   * ViewDataBinding.bind.
   */
  public static DialogDanceTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDanceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDanceTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_dance_tips.
    return (DialogDanceTipsBinding)bind(component, view, R.layout.dialog_dance_tips);
  }

  @Deprecated
  @NonNull
  public static DialogDanceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attach flag is passed straight through. With attachToRoot true, the inflated root is
    // added to root during inflation.
    return ViewDataBinding.<DialogDanceTipsBinding>inflateInternal(inflater, R.layout.dialog_dance_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDanceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and not attached, so the caller places the root view itself.
    return ViewDataBinding.<DialogDanceTipsBinding>inflateInternal(inflater, R.layout.dialog_dance_tips, null, false, component);
  }

  @NonNull
  public static DialogDanceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
