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
 * Binding for R.layout.st_title_rename; the fields are the views that the app code reaches through it.
 */
public abstract class StTitleRenameBinding extends ViewDataBinding {

  /**
   * Parameter order must match the casts of bindings[1] to bindings[5] in
   * StTitleRenameBindingImpl. tvClean, tvTitle and tvYes are all TextViews, so swapping two of
   * them still compiles but wires the wrong view.
   */
  protected StTitleRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      eightbitlab.com.blurview.BlurView blurView,
      android.widget.EditText etNameInput,
      android.widget.TextView tvClean,
      android.widget.TextView tvTitle,
      android.widget.TextView tvYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.etNameInput = etNameInput;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  /**
   * Each field is assigned once in the constructor and holds the view with the matching id in
   * R.layout.st_title_rename.
   */
  @NonNull
  public final eightbitlab.com.blurview.BlurView blurView;

  @NonNull
  public final android.widget.EditText etNameInput;

  @NonNull
  public final android.widget.TextView tvClean;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvYes;

  /**
   * The default component is used. The parent gives layout params and is attached only when
   * attachToRoot is true.
   */
  @NonNull
  public static StTitleRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StTitleRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StTitleRenameBinding>inflateInternal(inflater, R.layout.st_title_rename, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the root's XML layout params stay unresolved until the caller adds
   * the view.
   */
  @NonNull
  public static StTitleRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StTitleRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StTitleRenameBinding>inflateInternal(inflater, R.layout.st_title_rename, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.st_title_rename.
   */
  public static StTitleRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StTitleRenameBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (StTitleRenameBinding)bind(component, view, R.layout.st_title_rename);
  }
}
