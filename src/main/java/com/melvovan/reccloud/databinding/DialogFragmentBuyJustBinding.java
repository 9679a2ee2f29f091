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
 * Binding for R.layout.dialog_fragment_buy_just; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentBuyJustBinding extends ViewDataBinding {

  /**
   * The parameter order is the slot order the subclass casts in, from blurView at 1 to tvTips at
   * 7. Reordering only one side puts views in the wrong fields or fails a cast.
   */
  protected DialogFragmentBuyJustBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Each field is final and set once in the constructor, so it stays tied to the view tree this
   * binding was built from.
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
  public static DialogFragmentBuyJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentBuyJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentBuyJustBinding>inflateInternal(inflater, R.layout.dialog_fragment_buy_just, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentBuyJustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentBuyJustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<DialogFragmentBuyJustBinding>inflateInternal(inflater, R.layout.dialog_fragment_buy_just, null, false, component);
  }

  /**
   * The view must be the root of dialog_fragment_buy_just.
   */
  public static DialogFragmentBuyJustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentBuyJustBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentBuyJustBinding)bind(component, view, R.layout.dialog_fragment_buy_just);
  }
}
