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
 * Binding for R.layout.dialog_rec_setting; the fields are the views that the app code reaches through it.
 */
public abstract class DialogRecSettingBinding extends ViewDataBinding {

  /**
   * The thirteen views arrive in the same order as slots 1 to 13 in the Impl. Reordering these
   * parameters without changing the casts there would assign the wrong views.
   */
  protected DialogRecSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.NodeProgressBar codeRateSeek,
      android.widget.LinearLayout llAuto,
      android.widget.LinearLayout llClose,
      android.widget.LinearLayout llLand,
      android.widget.LinearLayout llVertical,
      com.melvovan.reccloud.customview.NodeProgressBar resolvingSeek,
      android.widget.RelativeLayout rlStart,
      android.widget.TextView tvAuto,
      android.widget.TextView tvAutoText,
      android.widget.TextView tvLand,
      android.widget.TextView tvLandText,
      android.widget.TextView tvVertical,
      android.widget.TextView tvVerticalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeRateSeek = codeRateSeek;
    this.llAuto = llAuto;
    this.llClose = llClose;
    this.llLand = llLand;
    this.llVertical = llVertical;
    this.resolvingSeek = resolvingSeek;
    this.rlStart = rlStart;
    this.tvAuto = tvAuto;
    this.tvAutoText = tvAutoText;
    this.tvLand = tvLand;
    this.tvLandText = tvLandText;
    this.tvVertical = tvVertical;
    this.tvVerticalText = tvVerticalText;
  }

  /**
   * Both seek fields are the app's NodeProgressBar. The views at code_rate_seek and resolving_seek
   * must be that class for the casts to succeed.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.NodeProgressBar codeRateSeek;

  @NonNull
  public final android.widget.LinearLayout llAuto;

  @NonNull
  public final android.widget.LinearLayout llClose;

  @NonNull
  public final android.widget.LinearLayout llLand;

  @NonNull
  public final android.widget.LinearLayout llVertical;

  @NonNull
  public final com.melvovan.reccloud.customview.NodeProgressBar resolvingSeek;

  /**
   * The only RelativeLayout among the fields; the ll fields are LinearLayouts and the tv fields
   * are TextViews.
   */
  @NonNull
  public final android.widget.RelativeLayout rlStart;

  @NonNull
  public final android.widget.TextView tvAuto;

  @NonNull
  public final android.widget.TextView tvAutoText;

  @NonNull
  public final android.widget.TextView tvLand;

  @NonNull
  public final android.widget.TextView tvLandText;

  @NonNull
  public final android.widget.TextView tvVertical;

  @NonNull
  public final android.widget.TextView tvVerticalText;

  @NonNull
  public static DialogRecSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil. With attachToRoot
    // true the binding still wraps the inflated layout's root, not root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecSettingBinding>inflateInternal(inflater, R.layout.dialog_rec_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params until the caller adds
    // it.
    return ViewDataBinding.<DialogRecSettingBinding>inflateInternal(inflater, R.layout.dialog_rec_setting, null, false, component);
  }

  public static DialogRecSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from dialog_rec_setting; any other view fails the cast.
    return (DialogRecSettingBinding)bind(component, view, R.layout.dialog_rec_setting);
  }
}
