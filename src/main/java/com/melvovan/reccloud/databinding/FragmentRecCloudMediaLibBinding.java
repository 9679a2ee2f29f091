/*
 * Holds the typed handles for the cloud media library layout, a SwipeRefreshLayout and a
 * RecyclerView, and the static factories that create them. The inflate overloads end in
 * inflateInternal with the fragment_rec_cloud_media_lib id, and the bind overloads end in the base
 * bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentRecCloudMediaLibBinding extends ViewDataBinding {
  /**
   * chatSwipeRefreshLayout and reMedia are the two views given handles by this binding.
   */
  @NonNull
  public final SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final RecyclerView reMedia;

  public FragmentRecCloudMediaLibBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout chatSwipeRefreshLayout, RecyclerView reMedia) {
    // Both handles are final, so the view references stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.reMedia = reMedia;
  }

  @NonNull
  public static FragmentRecCloudMediaLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecCloudMediaLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecCloudMediaLibBinding>inflateInternal(inflater, R.layout.fragment_rec_cloud_media_lib, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecCloudMediaLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecCloudMediaLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached for the caller to
    // place.
    return ViewDataBinding.<FragmentRecCloudMediaLibBinding>inflateInternal(inflater, R.layout.fragment_rec_cloud_media_lib, null, false, component);
  }

  public static FragmentRecCloudMediaLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecCloudMediaLibBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from the layout id and returns a ViewDataBinding, which is cast to this
    // type.
    return (FragmentRecCloudMediaLibBinding)bind(component, view, R.layout.fragment_rec_cloud_media_lib);
  }
}
