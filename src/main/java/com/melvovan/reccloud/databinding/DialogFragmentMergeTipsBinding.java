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
 * Binding for R.layout.dialog_fragment_merge_tips; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentMergeTipsBinding extends ViewDataBinding {

  /**
   * These are the same seven views as dialog_fragment_buy_just. The order is slots 1 to 7 as the
   * subclass casts them, so parameters and casts must change together.
   */
  protected DialogFragmentMergeTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llPointInfo,
      android.widget.TextView tvAgree,
      android.widget.TextView tvComputingNum,
      android.widget.TextView tvNo,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivClose = ivClose;
    this.llPointInfo = llPointInfo;
    this.tvAgree = tvAgree;
    this.tvComputingNum = tvComputingNum;
    this.tvNo = tvNo;
    this.tvTips = tvTips;
  }

  /**
   * Each field is final and assigned once, so it refers to the view tree this binding was built
   * from.
   */
  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llPointInfo;

  @NonNull
  public final android.widget.TextView tvAgree;

  @NonNull
  public final android.widget.TextView tvComputingNum;

  @NonNull
  public final android.widget.TextView tvNo;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public static DialogFragmentMergeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMergeTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentMergeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMergeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<DialogFragmentMergeTipsBinding>inflateInternal(inflater, R.layout.dialog_fragment_merge_tips, null, false, component);
  }

  /**
   * The view must be the root of dialog_fragment_merge_tips.
   */
  public static DialogFragmentMergeTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMergeTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentMergeTipsBinding)bind(component, view, R.layout.dialog_fragment_merge_tips);
  }
}
