/*
 * Exposes the SwipeRefreshLayout and history RecyclerView of R.layout.fragment_realtime_stt as
 * typed fields and provides static inflate and bind factories for that layout. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand
 * the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result is cast
 * to this type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class FragmentRealtimeSttBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final RecyclerView reHistory;

  /**
   * Both views are assigned once from the subclass's lookup and never change afterwards.
   */
  public FragmentRealtimeSttBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout chatSwipeRefreshLayout, RecyclerView reHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.reHistory = reHistory;
  }

  @NonNull
  public static FragmentRealtimeSttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root for layout params and attaches the new tree to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentRealtimeSttBinding>inflateInternal(inflater, R.layout.fragment_realtime_stt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeSttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeSttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller decides where the view is added.
    return ViewDataBinding.<FragmentRealtimeSttBinding>inflateInternal(inflater, R.layout.fragment_realtime_stt, null, false, component);
  }

  public static FragmentRealtimeSttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeSttBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to come from this layout.
    return (FragmentRealtimeSttBinding)bind(component, view, R.layout.fragment_realtime_stt);
  }
}
