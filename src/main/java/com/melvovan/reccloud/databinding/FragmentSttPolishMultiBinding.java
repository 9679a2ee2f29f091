/*
 * Holds typed references to the views of the multi-item polish layout: a RecyclerView, a tips row,
 * a report label, a move-to-top icon and a content container. The constructor assigns them once.
 * The static factories follow the same delegation as the other bindings. The short overloads add
 * DataBindingUtil's default component, and the deprecated overloads inflate or bind the fixed
 * layout resource and return the concrete subclass for it.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentSttPolishMultiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the RecyclerView reference is held here; no adapter or layout manager is set anywhere in
   * this binding.
   */
  @NonNull
  public final RecyclerView reSttPolish;

  @NonNull
  public final TextView tvAiReport;

  /**
   * The caller supplies each view in this parameter order; _localFieldCount tells the base class
   * how many observable local fields to track.
   */
  public FragmentSttPolishMultiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMoveTop, LinearLayout llAiTips, LinearLayout llContent,
      RecyclerView reSttPolish, TextView tvAiReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMoveTop = ivMoveTop;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.reSttPolish = reSttPolish;
    this.tvAiReport = tvAiReport;
  }

  @NonNull
  public static FragmentSttPolishMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttPolishMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSttPolishMultiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttPolishMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; otherwise a non-null root only supplies the top
    // view's layout parameters.
    return ViewDataBinding.<FragmentSttPolishMultiBinding>inflateInternal(inflater, R.layout.fragment_stt_polish_multi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttPolishMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout_* attributes on the top view of the XML have no effect.
    return ViewDataBinding.<FragmentSttPolishMultiBinding>inflateInternal(inflater, R.layout.fragment_stt_polish_multi, null, false, component);
  }

  @Deprecated
  public static FragmentSttPolishMultiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding that the base class returns for this layout
    // resource.
    return (FragmentSttPolishMultiBinding)bind(component, view, R.layout.fragment_stt_polish_multi);
  }
}
