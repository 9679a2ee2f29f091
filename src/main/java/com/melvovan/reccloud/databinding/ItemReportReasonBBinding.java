/*
 * Exposes a two-view row from item_report_reason_b: a LinearLayout container and a custom gradient
 * text view inside it. Static factories inflate the layout or bind an existing view. Each factory
 * forwards the layout id to the ViewDataBinding helpers, which decide which concrete binding class
 * to create. The cast back to this type depends on that id mapping here.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemReportReasonBBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSummaryShort;

  @NonNull
  public final GradientTextViewEnable tvSummaryShort;

  /**
   * Both views come from the subclass. The container passed as llSummaryShort is the layout root
   * itself, not a nested child.
   */
  public ItemReportReasonBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSummaryShort, GradientTextViewEnable tvSummaryShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSummaryShort = llSummaryShort;
    this.tvSummaryShort = tvSummaryShort;
  }

  /**
   * Binds an already inflated view using DataBindingUtil's current default component, which may be
   * null if none was set.
   */
  public static ItemReportReasonBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReportReasonBBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReportReasonBBinding)bind(component, view, R.layout.item_report_reason_b);
  }

  @NonNull
  public static ItemReportReasonBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only provides layout parameters, as in
   * LayoutInflater.
   */
  @NonNull
  public static ItemReportReasonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReportReasonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemReportReasonBBinding)inflateInternal(inflater, R.layout.item_report_reason_b, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReportReasonBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false flag yield a detached row with no parent layout parameters, which the
    // caller must attach.
    return (ItemReportReasonBBinding)inflateInternal(inflater, R.layout.item_report_reason_b, null, false, component);
  }
}
