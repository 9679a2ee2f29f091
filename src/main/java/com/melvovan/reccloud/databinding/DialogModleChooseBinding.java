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
 * Binding for R.layout.dialog_modle_choose; the fields are the views that the app code reaches through it.
 */
public abstract class DialogModleChooseBinding extends ViewDataBinding {

  /**
   * The argument order matches the slots in DialogModleChooseBindingImpl: ivClose 1,
   * llBottomDialog 2, reFunctions 3. Reordering here without matching the casts there puts views
   * in the wrong fields.
   */
  protected DialogModleChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llBottomDialog,
      androidx.recyclerview.widget.RecyclerView reFunctions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llBottomDialog = llBottomDialog;
    this.reFunctions = reFunctions;
  }

  /**
   * This field is assigned once in the constructor and refers to a view inside the inflated
   * layout.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llBottomDialog;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reFunctions;

  @NonNull
  public static DialogModleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogModleChooseBinding>inflateInternal(inflater, R.layout.dialog_modle_choose, root, attachToRoot, component);
  }

  @NonNull
  public static DialogModleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogModleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogModleChooseBinding>inflateInternal(inflater, R.layout.dialog_modle_choose, null, false, component);
  }

  public static DialogModleChooseBinding bind(@NonNull View view) {
    // The view must be the root of dialog_modle_choose, because the result is cast to
    // DialogModleChooseBinding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogModleChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogModleChooseBinding)bind(component, view, R.layout.dialog_modle_choose);
  }
}
