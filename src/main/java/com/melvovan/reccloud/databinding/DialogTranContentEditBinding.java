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
 * Binding for R.layout.dialog_tran_content_edit; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTranContentEditBinding extends ViewDataBinding {

  /**
   * Takes no views because no child of this layout is mapped by id. Callers reach the content only
   * through getRoot().
   */
  protected DialogTranContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A non-null root lets the root element's layout_ attributes be applied. The binding still wraps
   * the layout's own root view.
   */
  @NonNull
  public static DialogTranContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTranContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTranContentEditBinding>inflateInternal(inflater, R.layout.dialog_tran_content_edit, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root element's layout_ attributes wait until the view
   * is added to a parent.
   */
  @NonNull
  public static DialogTranContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTranContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTranContentEditBinding>inflateInternal(inflater, R.layout.dialog_tran_content_edit, null, false, component);
  }

  /**
   * The view must be the root of a dialog_tran_content_edit layout, because the overload below
   * binds against that layout id.
   */
  public static DialogTranContentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTranContentEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTranContentEditBinding)bind(component, view, R.layout.dialog_tran_content_edit);
  }
}
