/*
 * Exposes the eight views of the item_stt_template layout as final fields and provides static
 * inflate and bind entry points for it. Each convenience overload supplies DataBindingUtil's
 * default component and forwards to a deprecated overload. That overload passes
 * R.layout.item_stt_template to ViewDataBinding.inflateInternal or bind, and a subclass then
 * builds the instance and hands the views to the constructor. The root view is the
 * GradientBorderFrameLayout kept in flSummaryShort, as the subclass's slot-0 cast shows.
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

public abstract class ItemSttTemplateBinding extends ViewDataBinding {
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
   * Parameters come in alphabetical order of the field names, so each view must be matched by
   * position; the subclass takes them from slots 0, 4, 5, 1, 3, 6, 7 and 2.
   */
  public ItemSttTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemSttTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSttTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSttTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSttTemplateBinding>inflateInternal(inflater, R.layout.item_stt_template, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSttTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSttTemplateBinding>inflateInternal(inflater, R.layout.item_stt_template, null, false, component);
  }

  public static ItemSttTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSttTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the mapper builds; the result is then cast to this
    // type.
    return (ItemSttTemplateBinding)bind(component, view, R.layout.item_stt_template);
  }
}
