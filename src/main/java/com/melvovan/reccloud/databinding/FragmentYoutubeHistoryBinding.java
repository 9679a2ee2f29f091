/*
 * Gives typed access to the swipe-refresh container and the list of the fragment_youtube_history
 * layout. Static factories create such a binding or attach one to an existing view. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.fragment_youtube_history, and
 * every bind overload reaches ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentYoutubeHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout chatSwipeRefreshLayout;

  @NonNull
  public final RecyclerView reYoutubeHistory;

  /**
   * Both references are final and are set once from the views the subclass maps.
   */
  public FragmentYoutubeHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout chatSwipeRefreshLayout,
      RecyclerView reYoutubeHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.reYoutubeHistory = reYoutubeHistory;
  }

  @NonNull
  public static FragmentYoutubeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view is not
    // yet added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentYoutubeHistoryBinding>inflateInternal(inflater, R.layout.fragment_youtube_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentYoutubeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the parentless overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentYoutubeHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYoutubeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters on the XML root are not turned into real
    // LayoutParams until the view is added.
    return ViewDataBinding.<FragmentYoutubeHistoryBinding>inflateInternal(inflater, R.layout.fragment_youtube_history, null, false, component);
  }

  @Deprecated
  public static FragmentYoutubeHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared lookup result for a fragment_youtube_history root view to this type.
    return (FragmentYoutubeHistoryBinding)bind(component, view, R.layout.fragment_youtube_history);
  }
}
