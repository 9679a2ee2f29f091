/*
 * Exposes the eight views of the item_stt_template_oversea layout as final fields, with static
 * inflate and bind entry points for that layout. Fields, types and constructor order match
 * ItemSttTemplateBinding. The two classes share no type beyond ViewDataBinding, though, so code
 * written for one cannot be handed the other. The convenience overloads add DataBindingUtil's
 * default component and forward to the deprecated ones, which pass
 * R.layout.item_stt_template_oversea to ViewDataBinding.inflateInternal or bind.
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

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.GradientBorderFrameLayout;

public abstract class ItemSttTemplateOverseaBinding extends ViewDataBinding {
  @NonNull
  public final GradientBorderFrameLayout flSummaryShort;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llSummaryShort;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvAutoText;

  @NonNull
  public final TextView tvSummaryShort;

  /**
   * The root view, a GradientBorderFrameLayout, arrives as flSummaryShort; the other seven are
   * views below it located by id.
   */
  public ItemSttTemplateOverseaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GradientBorderFrameLayout flSummaryShort, ImageView ivExpand, LinearLayout llAuto,
      LinearLayout llSummaryShort, LinearLayout llTags, TextView tvAuto, TextView tvAutoText,
      TextView tvSummaryShort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSummaryShort = flSummaryShort;
    this.ivExpand = ivExpand;
    this.llAuto = llAuto;
    this.llSummaryShort = llSummaryShort;
    this.llTags = llTags;
    this.tvAuto = tvAuto;
    this.tvAutoText = tvAutoText;
    this.tvSummaryShort = tvSummaryShort;
  }

  @NonNull
  public static ItemSttTemplateOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSttTemplateOverseaBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSttTemplateOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes its layout params from root and is not added to
    // it; root may be null.
    return ViewDataBinding.<ItemSttTemplateOverseaBinding>inflateInternal(inflater, R.layout.item_stt_template_oversea, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSttTemplateOverseaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSttTemplateOverseaBinding>inflateInternal(inflater, R.layout.item_stt_template_oversea, null, false, component);
  }

  public static ItemSttTemplateOverseaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSttTemplateOverseaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper returns this type for the given layout id.
    return (ItemSttTemplateOverseaBinding)bind(component, view, R.layout.item_stt_template_oversea);
  }
}
