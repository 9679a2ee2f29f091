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
 * Binding for R.layout.dialog_ts_edit; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTsEditBinding extends ViewDataBinding {

  /**
   * Order must match slots 1 to 10 in the Impl subclass. etContentInput and etContentInputMain are
   * both EditText, and the last six parameters are all TextView, so reordering within those runs
   * swaps views silently.
   */
  protected DialogTsEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout edContentSecondary,
      android.widget.EditText etContentInput,
      android.widget.EditText etContentInputMain,
      android.view.View substring,
      android.widget.TextView tvClean,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTextNumMain,
      android.widget.TextView tvTextNumMax,
      android.widget.TextView tvTextNumMaxMain,
      android.widget.TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContentSecondary = edContentSecondary;
    this.etContentInput = etContentInput;
    this.etContentInputMain = etContentInputMain;
    this.substring = substring;
    this.tvClean = tvClean;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMain = tvTextNumMain;
    this.tvTextNumMax = tvTextNumMax;
    this.tvTextNumMaxMain = tvTextNumMaxMain;
    this.tvYes = tvYes;
  }

  /**
   * Typed as RelativeLayout, not an input field. Callers treat it as a container.
   */
  @NonNull
  public final android.widget.RelativeLayout edContentSecondary;

  @NonNull
  public final android.widget.EditText etContentInput;

  @NonNull
  public final android.widget.EditText etContentInputMain;

  /**
   * Typed as plain View, so a cast is needed for anything more specific.
   */
  @NonNull
  public final android.view.View substring;

  @NonNull
  public final android.widget.TextView tvClean;

  @NonNull
  public final android.widget.TextView tvTextNum;

  @NonNull
  public final android.widget.TextView tvTextNumMain;

  @NonNull
  public final android.widget.TextView tvTextNumMax;

  @NonNull
  public final android.widget.TextView tvTextNumMaxMain;

  @NonNull
  public final android.widget.TextView tvYes;

  /**
   * Passes root and attachToRoot through. A non-null root lets the root element's layout_
   * attributes be applied.
   */
  @NonNull
  public static DialogTsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTsEditBinding>inflateInternal(inflater, R.layout.dialog_ts_edit, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root element's layout_ attributes wait until the view
   * is added to a parent.
   */
  @NonNull
  public static DialogTsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTsEditBinding>inflateInternal(inflater, R.layout.dialog_ts_edit, null, false, component);
  }

  /**
   * The view must be the root of a dialog_ts_edit layout, because the overload below binds against
   * that layout id.
   */
  public static DialogTsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTsEditBinding)bind(component, view, R.layout.dialog_ts_edit);
  }
}
