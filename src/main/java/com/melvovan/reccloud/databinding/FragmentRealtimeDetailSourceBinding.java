/*
 * Gives typed access to the copy and edit icons and the result list of the source-detail fragment
 * layout, and offers static inflate and bind factories for
 * R.layout.fragment_realtime_detail_source. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those delegate
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind. Views are fixed in the constructor,
 * so every field is final and non-null once a binding exists.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentRealtimeDetailSourceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RecyclerView reResult;

  /**
   * Called by the concrete subclass with views it has cast from the mapped array; the order of the
   * view parameters must match those casts.
   */
  public FragmentRealtimeDetailSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCopy, ImageView ivEdit, RecyclerView reResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.reResult = reResult;
  }

  @NonNull
  public static FragmentRealtimeDetailSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root supplies layout params; attachToRoot decides whether the inflated tree is added to it
    // immediately.
    return ViewDataBinding.<FragmentRealtimeDetailSourceBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeDetailSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root has no
    // container-supplied layout params.
    return ViewDataBinding.<FragmentRealtimeDetailSourceBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_source, null, false, component);
  }

  public static FragmentRealtimeDetailSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeDetailSourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to come from this layout.
    return (FragmentRealtimeDetailSourceBinding)bind(component, view, R.layout.fragment_realtime_detail_source);
  }
}
