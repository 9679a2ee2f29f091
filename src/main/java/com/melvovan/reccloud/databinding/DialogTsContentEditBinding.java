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
 * Binding for R.layout.dialog_ts_content_edit; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTsContentEditBinding extends ViewDataBinding {

  /**
   * Order must match slots 1 to 9 in the Impl subclass. popInsertPause, subSequence and substring
   * are three plain View parameters in a row, so reordering them swaps views with no cast error.
   */
  protected DialogTsContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etContentInput,
      android.widget.LinearLayout llInsertPause,
      android.view.View popInsertPause,
      android.view.View subSequence,
      android.view.View substring,
      android.widget.TextView tvClose,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTextNumMax,
      android.widget.TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContentInput = etContentInput;
    this.llInsertPause = llInsertPause;
    this.popInsertPause = popInsertPause;
    this.subSequence = subSequence;
    this.substring = substring;
    this.tvClose = tvClose;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMax = tvTextNumMax;
    this.tvYes = tvYes;
  }

  @NonNull
  public final android.widget.EditText etContentInput;

  @NonNull
  public final android.widget.LinearLayout llInsertPause;

  /**
   * Typed as plain View, so callers must cast before using anything more specific.
   */
  @NonNull
  public final android.view.View popInsertPause;

  @NonNull
  public final android.view.View subSequence;

  @NonNull
  public final android.view.View substring;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.widget.TextView tvTextNum;

  @NonNull
  public final android.widget.TextView tvTextNumMax;

  @NonNull
  public final android.widget.TextView tvYes;

  /**
   * Passes root and attachToRoot through. A non-null root lets the root element's layout_
   * attributes be applied.
   */
  @NonNull
  public static DialogTsContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTsContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTsContentEditBinding>inflateInternal(inflater, R.layout.dialog_ts_content_edit, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root element's layout_ attributes are ignored until
   * the view is added to a parent.
   */
  @NonNull
  public static DialogTsContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTsContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTsContentEditBinding>inflateInternal(inflater, R.layout.dialog_ts_content_edit, null, false, component);
  }

  /**
   * The view must be the root of a dialog_ts_content_edit layout, because the overload below binds
   * against that layout id.
   */
  public static DialogTsContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTsContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTsContentEditBinding)bind(component, view, R.layout.dialog_ts_content_edit);
  }
}
