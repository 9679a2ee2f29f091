/*
 * Wraps the realtime source layout, exposing its result RecyclerView, and provides inflate and
 * bind factories for R.layout.fragment_realtime_source. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentRealtimeSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reResult;

  /**
   * The subclass supplies reResult after locating it in the inflated tree; the field stays fixed
   * for the binding's life.
   */
  public FragmentRealtimeSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reResult = reResult;
  }

  @NonNull
  public static FragmentRealtimeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root supplies layout params but the caller still adds
    // the view.
    return ViewDataBinding.<FragmentRealtimeSourceBinding>inflateInternal(inflater, R.layout.fragment_realtime_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached and without a parent, leaving placement to the caller.
    return ViewDataBinding.<FragmentRealtimeSourceBinding>inflateInternal(inflater, R.layout.fragment_realtime_source, null, false, component);
  }

  public static FragmentRealtimeSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding tied to this layout for view, cast to this type.
    return (FragmentRealtimeSourceBinding)bind(component, view, R.layout.fragment_realtime_source);
  }
}
