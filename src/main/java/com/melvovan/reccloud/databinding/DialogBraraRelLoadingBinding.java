/*
 * Gives typed access to the six views of the dialog_img_to_video_loading layout. Callers get an
 * instance from a static inflate or bind method. Each shorter overload fills in the default
 * binding component and delegates, so every inflate path ends in inflateInternal with the same
 * layout id. A subclass passes the located views to the constructor, and the fields are final, so
 * they never change for the life of the binding.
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

import com.melvovan.reccloud.R;

public abstract class DialogBraraRelLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the views a subclass has already found. The local field count goes to the base class,
   * which sizes its tracking of observable fields from it.
   */
  public DialogBraraRelLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llProcess, LinearLayout llProgress,
      RelativeLayout rlHead, TextView tvProcess, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogBraraRelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in the default component. When attachToParent is false, LayoutInflater uses parent
    // only to build layout parameters for the root and does not add the view to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBraraRelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogBraraRelLoadingBinding>inflateInternal(inflater, R.layout.dialog_img_to_video_loading, parent, attachToParent, component);
  }

  @NonNull
  public static DialogBraraRelLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBraraRelLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root gets no layout parameters from a container.
    return ViewDataBinding.<DialogBraraRelLoadingBinding>inflateInternal(inflater, R.layout.dialog_img_to_video_loading, null, false, component);
  }

  public static DialogBraraRelLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBraraRelLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout id and casts the base-class result
    // to this type.
    return (DialogBraraRelLoadingBinding)bind(component, view, R.layout.dialog_img_to_video_loading);
  }
}
