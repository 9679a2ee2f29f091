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
 * Binding for R.layout.dialog_rec_key_points; the fields are the views that the app code reaches through it.
 */
public abstract class DialogRecKeyPointsBinding extends ViewDataBinding {

  /**
   * The order of the view parameters matters. The Impl passes bindings[1] to bindings[6]
   * positionally, following the slot numbers in its id table.
   */
  protected DialogRecKeyPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.ui.widgets.CursorAwareEditText etContent,
      android.widget.ImageView ivBulletList,
      android.widget.ImageView ivNumberedList,
      android.widget.LinearLayout llCharCount,
      android.widget.TextView tvCharCount,
      android.widget.TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivBulletList = ivBulletList;
    this.ivNumberedList = ivNumberedList;
    this.llCharCount = llCharCount;
    this.tvCharCount = tvCharCount;
    this.tvDone = tvDone;
  }

  /**
   * Declared as the app's CursorAwareEditText, so the view at et_content must be that class or a
   * subclass, or the cast in the Impl fails.
   */
  @NonNull
  public final com.melvovan.reccloud.ui.widgets.CursorAwareEditText etContent;

  @NonNull
  public final android.widget.ImageView ivBulletList;

  @NonNull
  public final android.widget.ImageView ivNumberedList;

  @NonNull
  public final android.widget.LinearLayout llCharCount;

  @NonNull
  public final android.widget.TextView tvCharCount;

  @NonNull
  public final android.widget.TextView tvDone;

  @NonNull
  public static DialogRecKeyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component comes from DataBindingUtil's default, which is null unless one was registered.
    // With attachToRoot true the returned binding still wraps the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecKeyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecKeyPointsBinding>inflateInternal(inflater, R.layout.dialog_rec_key_points, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecKeyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecKeyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the root and supply layout params.
    return ViewDataBinding.<DialogRecKeyPointsBinding>inflateInternal(inflater, R.layout.dialog_rec_key_points, null, false, component);
  }

  public static DialogRecKeyPointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecKeyPointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the cast fails.
    return (DialogRecKeyPointsBinding)bind(component, view, R.layout.dialog_rec_key_points);
  }
}
