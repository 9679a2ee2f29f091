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
 * Binding for R.layout.dialog_fragment_mul_del_b; the fields are the views that the app code reaches through it.
 */
public abstract class DialogFragmentMulDelBBinding extends ViewDataBinding {

  /**
   * The parameter order is the subclass slot order: reScene first, then tvChoose. Reordering the
   * parameters without the casts swaps views or fails a cast.
   */
  protected DialogFragmentMulDelBBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView reScene,
      android.widget.TextView tvChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reScene = reScene;
    this.tvChoose = tvChoose;
  }

  /**
   * Each field is final and set once in the constructor, so it stays tied to the view tree this
   * binding was built from.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reScene;

  @NonNull
  public final android.widget.TextView tvChoose;

  @NonNull
  public static DialogFragmentMulDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMulDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentMulDelBBinding>inflateInternal(inflater, R.layout.dialog_fragment_mul_del_b, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentMulDelBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentMulDelBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout_ attributes are not applied until
    // the caller adds it to a parent.
    return ViewDataBinding.<DialogFragmentMulDelBBinding>inflateInternal(inflater, R.layout.dialog_fragment_mul_del_b, null, false, component);
  }

  /**
   * The view must be the root of dialog_fragment_mul_del_b.
   */
  public static DialogFragmentMulDelBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMulDelBBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentMulDelBBinding)bind(component, view, R.layout.dialog_fragment_mul_del_b);
  }
}
