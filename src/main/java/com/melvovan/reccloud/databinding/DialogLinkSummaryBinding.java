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
 * Binding for R.layout.dialog_link_summary; the fields are the views that the app code reaches through it.
 */
public abstract class DialogLinkSummaryBinding extends ViewDataBinding {

  /**
   * The subclass must pass the eleven views in exactly this parameter order. Swapping two views of
   * the same type, such as ivClear and ivClose, would still compile but wire the wrong view to
   * each field.
   */
  protected DialogLinkSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etUrlText,
      com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout flOptionTranscript,
      com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout flOptionTranscriptSummary,
      android.widget.ImageView ivClear,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivPasteIcon,
      android.widget.LinearLayout llMerge,
      android.widget.LinearLayout llPoint,
      android.widget.RelativeLayout rlUrlInput,
      android.widget.TextView tvFree,
      android.widget.TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUrlText = etUrlText;
    this.flOptionTranscript = flOptionTranscript;
    this.flOptionTranscriptSummary = flOptionTranscriptSummary;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivPasteIcon = ivPasteIcon;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.rlUrlInput = rlUrlInput;
    this.tvFree = tvFree;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public final android.widget.EditText etUrlText;

  /**
   * Both option views use the app's GradientBorderFrameLayout, so the layout's views with those
   * ids must be that class.
   */
  @NonNull
  public final com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout flOptionTranscript;

  @NonNull
  public final com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout flOptionTranscriptSummary;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivPasteIcon;

  @NonNull
  public final android.widget.LinearLayout llMerge;

  @NonNull
  public final android.widget.LinearLayout llPoint;

  @NonNull
  public final android.widget.RelativeLayout rlUrlInput;

  @NonNull
  public final android.widget.TextView tvFree;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public static DialogLinkSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies the root's layout params even when attachToRoot is false; with true the
    // root is also added to it.
    return ViewDataBinding.<DialogLinkSummaryBinding>inflateInternal(inflater, R.layout.dialog_link_summary, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLinkSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLinkSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout attributes have no container to apply to.
    return ViewDataBinding.<DialogLinkSummaryBinding>inflateInternal(inflater, R.layout.dialog_link_summary, null, false, component);
  }

  public static DialogLinkSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLinkSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_link_summary; the result is cast to this
    // type.
    return (DialogLinkSummaryBinding)bind(component, view, R.layout.dialog_link_summary);
  }
}
