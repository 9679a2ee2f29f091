/*
 * Holds typed references to six views of the dialog_report_ai layout, one of them a BlurView, and
 * offers static factories that either inflate that layout or attach to a view already inflated
 * from it. The non-deprecated inflate and bind overloads fetch DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads do the work through
 * ViewDataBinding.inflateInternal or bind, using the dialog_report_ai layout id. A subclass passes
 * the views it has found to the constructor, so each field is set once and stays fixed for the
 * life of the binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogReportAiBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView reReportReason;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass the views in this parameter order. tvSubmit and tvTitle are adjacent
   * TextView parameters, so swapping them would still compile but wire the wrong views.
   */
  public DialogReportAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, EditText etReason, ImageView ivClose, RecyclerView reReportReason,
      TextView tvSubmit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.etReason = etReason;
    this.ivClose = ivClose;
    this.reReportReason = reReportReason;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogReportAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogReportAiBinding>inflateInternal(inflater, R.layout.dialog_report_ai, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogReportAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<DialogReportAiBinding>inflateInternal(inflater, R.layout.dialog_report_ai, null, false, component);
  }

  public static DialogReportAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportAiBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogReportAiBinding)bind(component, view, R.layout.dialog_report_ai);
  }
}
