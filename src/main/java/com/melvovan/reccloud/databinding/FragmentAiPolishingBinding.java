/*
 * Declares the binding type for the fragment_ai_polishing layout. It exposes a single view,
 * llRoot, and provides the static factories that create the binding. The inflate variants go
 * through ViewDataBinding.inflateInternal, and the bind variants go through the base class bind.
 * The shorter overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that accept a component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class FragmentAiPolishingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  /**
   * The implementation passes the layout's root as llRoot and 0 for _localFieldCount, because the
   * layout binds no observable data.
   */
  public FragmentAiPolishingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
  }

  /**
   * Wraps a view already inflated from fragment_ai_polishing instead of inflating a new copy.
   */
  public static FragmentAiPolishingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies the layout parameters, and the caller adds
    // the view to a parent later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAiPolishingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAiPolishingBinding)bind(component, view, R.layout.fragment_ai_polishing);
  }

  @Deprecated
  @NonNull
  public static FragmentAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAiPolishingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_polishing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAiPolishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAiPolishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view has no container layout parameters.
    return (FragmentAiPolishingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ai_polishing, null, false, component);
  }
}
