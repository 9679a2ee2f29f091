/*
 * Exposes the three views of the pop_rec_edit layout as final fields: a RelativeLayout container,
 * a TextView for the content and an ImageView for the pointer. The inflate overloads build a new
 * tree and the bind overloads wrap an existing one. All of them end in ViewDataBinding helpers
 * keyed by R.layout.pop_rec_edit, which return the concrete subclass that fills these fields.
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

public abstract class PopRecEditBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llSpeedPop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vAngle;

  public PopRecEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llSpeedPop, TextView tvContent, ImageView vAngle) {
    // The concrete subclass passes 0 as the local field count, since nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.llSpeedPop = llSpeedPop;
    this.tvContent = tvContent;
    this.vAngle = vAngle;
  }

  @NonNull
  public static PopRecEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both three-argument and four-argument
    // calls reach the same helper.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopRecEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopRecEditBinding>inflateInternal(inflater, R.layout.pop_rec_edit, root, attachToRoot, component);
  }

  @NonNull
  public static PopRecEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopRecEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and left detached; attaching it is up to the caller.
    return ViewDataBinding.<PopRecEditBinding>inflateInternal(inflater, R.layout.pop_rec_edit, null, false, component);
  }

  public static PopRecEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopRecEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the helper confirm that the view's root came from pop_rec_edit
    // before this cast runs.
    return (PopRecEditBinding)bind(component, view, R.layout.pop_rec_edit);
  }
}
