package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.home_ts_mul_merge_again_tips; the fields are the views that the app code reaches through it.
 */
public abstract class HomeTsMulMergeAgainTipsBinding extends ViewDataBinding {

  /**
   * Parameter order must match the casts in HomeTsMulMergeAgainTipsBindingImpl. tvCancel and
   * tvConfirm share a type, so swapping them compiles but wires the wrong view.
   */
  protected HomeTsMulMergeAgainTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvConfirm,
      eightbitlab.com.blurview.BlurView blurView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Assigned once in the constructor. Callers may keep it for the binding's lifetime.
   */
  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public static HomeTsMulMergeAgainTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTsMulMergeAgainTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params. attachToRoot true also adds the view to root, so it
    // must not be added again.
    return ViewDataBinding.<HomeTsMulMergeAgainTipsBinding>inflateInternal(inflater, R.layout.home_ts_mul_merge_again_tips, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTsMulMergeAgainTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeTsMulMergeAgainTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent. Layout attributes on the root take effect only once the caller
    // adds it to a container.
    return ViewDataBinding.<HomeTsMulMergeAgainTipsBinding>inflateInternal(inflater, R.layout.home_ts_mul_merge_again_tips, null, false, component);
  }

  public static HomeTsMulMergeAgainTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTsMulMergeAgainTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id, not the view, decides which binding class is built. The view should come from
    // home_ts_mul_merge_again_tips.
    return (HomeTsMulMergeAgainTipsBinding)bind(component, view, R.layout.home_ts_mul_merge_again_tips);
  }
}
