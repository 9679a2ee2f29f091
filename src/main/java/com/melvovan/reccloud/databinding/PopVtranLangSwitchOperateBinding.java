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
 * Binding for R.layout.pop_vtran_lang_switch_operate; the fields are the views that the app code reaches through it.
 */
public abstract class PopVtranLangSwitchOperateBinding extends ViewDataBinding {

  /**
   * Parameters follow slots 1 to 4: tv_empty, tvSource, tv_source_tran, tvTran. All four share one
   * type, so a reorder here that is not repeated in the Impl points fields at the wrong views
   * without any error.
   */
  protected PopVtranLangSwitchOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvEmpty,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvSource,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvSourceTran,
      com.melvovan.reccloud.customview.GradientTextViewEnable tvTran) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvSource = tvSource;
    this.tvSourceTran = tvSourceTran;
    this.tvTran = tvTran;
  }

  /**
   * Comes from R.id.tv_empty, in snake case in the layout.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvEmpty;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvSource;

  /**
   * Comes from R.id.tv_source_tran. It is a separate view from tvSource at slot 2.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvSourceTran;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextViewEnable tvTran;

  @NonNull
  public static PopVtranLangSwitchOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopVtranLangSwitchOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopVtranLangSwitchOperateBinding>inflateInternal(inflater, R.layout.pop_vtran_lang_switch_operate, root, attachToRoot, component);
  }

  @NonNull
  public static PopVtranLangSwitchOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopVtranLangSwitchOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the returned root.
    return ViewDataBinding.<PopVtranLangSwitchOperateBinding>inflateInternal(inflater, R.layout.pop_vtran_lang_switch_operate, null, false, component);
  }

  public static PopVtranLangSwitchOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopVtranLangSwitchOperateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from pop_vtran_lang_switch_operate.
    return (PopVtranLangSwitchOperateBinding)bind(component, view, R.layout.pop_vtran_lang_switch_operate);
  }
}
