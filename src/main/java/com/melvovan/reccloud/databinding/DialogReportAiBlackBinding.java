/*
 * Holds typed references to five views of the dialog_report_ai_black layout: an EditText, an
 * ImageView, a RecyclerView and two TextViews. Unlike the BlurView-rooted report dialog, the root
 * view gets no public field here. The plain inflate and bind overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Those inflate or bind using the
 * dialog_report_ai_black layout id.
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

public abstract class DialogReportAiBlackBinding extends ViewDataBinding {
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
   * Views arrive already found by the subclass and are stored once. The two trailing TextView
   * parameters must keep their order, since a swap still compiles.
   */
  public DialogReportAiBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReason, ImageView ivClose, RecyclerView reReportReason, TextView tvSubmit,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
    this.ivClose = ivClose;
    this.reReportReason = reReportReason;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogReportAiBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogReportAiBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportAiBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<DialogReportAiBlackBinding>inflateInternal(inflater, R.layout.dialog_report_ai_black, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogReportAiBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, leaving the caller to place the returned root view.
    return ViewDataBinding.<DialogReportAiBlackBinding>inflateInternal(inflater, R.layout.dialog_report_ai_black, null, false, component);
  }

  public static DialogReportAiBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportAiBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from dialog_report_ai_black instead of inflating a new tree.
    return (DialogReportAiBlackBinding)bind(component, view, R.layout.dialog_report_ai_black);
  }
}
