/*
 * Exposes the views of the st_title_rename_black layout as typed final fields: a BlurView, an
 * EditText and three TextViews. Callers get an instance in one of two ways: inflating that layout
 * with an inflate overload, or wrapping an already inflated tree with bind. The overloads without
 * a component argument pass DataBindingUtil's default component on to the ones that take it. The
 * subclass works out which inflated view goes into each constructor parameter.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class StTitleRenameBlackBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText etNameInput;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  public StTitleRenameBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, EditText etNameInput, TextView tvClean, TextView tvTitle,
      TextView tvYes) {
    // The base class receives the component, the root view and the local field count, while the
    // views themselves are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.etNameInput = etNameInput;
    this.tvClean = tvClean;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @NonNull
  public static StTitleRenameBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StTitleRenameBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree detached, so the caller adds the
    // root view itself.
    return ViewDataBinding.<StTitleRenameBlackBinding>inflateInternal(inflater, R.layout.st_title_rename_black, null, false, component);
  }

  @NonNull
  public static StTitleRenameBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StTitleRenameBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StTitleRenameBlackBinding>inflateInternal(inflater, R.layout.st_title_rename_black, root, attachToRoot, component);
  }

  public static StTitleRenameBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StTitleRenameBlackBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (StTitleRenameBlackBinding)bind(component, view, R.layout.st_title_rename_black);
  }
}
