/*
 * Exposes seven views of the dialog_fragment_update layout as final fields: a blur container, four
 * text views, a close container and a WebView. Callers get an instance through inflate or bind.
 * The shorter overloads add DataBindingUtil's default component and delegate, so every path
 * reaches inflateInternal or the base bind with the same layout id. A subclass supplies the views
 * through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentUpdateBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final LinearLayout tvClose;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvUpdateLogUpdate;

  /**
   * Keeps the view references exactly as the subclass passes them. The field count goes to the
   * base class, which uses it for observable field tracking.
   */
  public DialogFragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, TextView tvAgree, LinearLayout tvClose, TextView tvCode, TextView tvNo,
      TextView tvTitle, WebView wvUpdateLogUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.tvAgree = tvAgree;
    this.tvClose = tvClose;
    this.tvCode = tvCode;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.wvUpdateLogUpdate = wvUpdateLogUpdate;
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Default-component overload. With attachToParent false, parent only shapes the root's layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Marked deprecated, yet every three-argument call ends here with the component passed through
    // unchanged.
    return ViewDataBinding.<DialogFragmentUpdateBinding>inflateInternal(inflater, R.layout.dialog_fragment_update, parent, attachToParent, component);
  }

  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, so the root's layout parameters are not taken from
    // any container.
    return ViewDataBinding.<DialogFragmentUpdateBinding>inflateInternal(inflater, R.layout.dialog_fragment_update, null, false, component);
  }

  public static DialogFragmentUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-class result for a view that was already inflated from this layout.
    return (DialogFragmentUpdateBinding)bind(component, view, R.layout.dialog_fragment_update);
  }
}
