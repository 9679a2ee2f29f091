/*
 * Holds the three views of the dialog_common_tips_b layout as final fields and provides static
 * bind and inflate factories. Each factory calls ViewDataBinding.bind or inflateInternal with
 * R.layout.dialog_common_tips_b and casts the result. The library chooses and builds the subclass
 * that fills these fields. Factories that take a component are deprecated; the others pass the
 * default component.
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

public abstract class DialogCommonTipsBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirmCommunal;

  @NonNull
  public final TextView tvTitleCommunal;

  /**
   * Stores the views handed over by the subclass; the first three parameters belong to
   * ViewDataBinding.
   */
  public DialogCommonTipsBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView tvConfirmCommunal, TextView tvTitleCommunal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvConfirmCommunal = tvConfirmCommunal;
    this.tvTitleCommunal = tvTitleCommunal;
  }

  public static DialogCommonTipsBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonTipsBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given but attachToRoot is false, root still supplies layout parameters for the
    // inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonTipsBBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogCommonTipsBBinding)bind(component, view, R.layout.dialog_common_tips_b);
  }

  @Deprecated
  @NonNull
  public static DialogCommonTipsBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogCommonTipsBBinding)inflateInternal(inflater, R.layout.dialog_common_tips_b, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonTipsBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonTipsBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with no parent and no attach.
    return (DialogCommonTipsBBinding)inflateInternal(inflater, R.layout.dialog_common_tips_b, null, false, component);
  }
}
