/*
 * Holds typed references to the four views of the dialog_erro_tips layout, one of them a BlurView
 * from the blurview library. It also offers static factories that inflate this layout or wrap an
 * existing view. Every overload reaches ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_erro_tips, and the shorter ones fill in DataBindingUtil's default component. The
 * subclass finds the views and passes them to the constructor, which stores them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogErroTipsBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, the layout's root, so this field doubles as the root
   * view.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout llErro;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTips;

  /**
   * tvChange and tvTips are both TextView. The caller must keep the parameter order, or the fields
   * would point at the wrong views without any compile error.
   */
  public DialogErroTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, LinearLayout llErro, TextView tvChange, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.llErro = llErro;
    this.tvChange = tvChange;
    this.tvTips = tvTips;
  }

  /**
   * Uses the default component and defers to the deprecated overload below.
   */
  public static DialogErroTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogErroTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogErroTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding that ViewDataBinding.bind returns for this layout id.
    return (DialogErroTipsBinding)bind(component, view, R.layout.dialog_erro_tips);
  }

  @Deprecated
  @NonNull
  public static DialogErroTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogErroTipsBinding>inflateInternal(inflater, R.layout.dialog_erro_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogErroTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller is responsible for adding the root to a container.
    return ViewDataBinding.<DialogErroTipsBinding>inflateInternal(inflater, R.layout.dialog_erro_tips, null, false, component);
  }

  @NonNull
  public static DialogErroTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
