/*
 * Declares the parts of the fragment_subtitle_remove_history layout: a SwipeRefreshLayout, a
 * RecyclerView and ivDownSuccess, which is the nested binding of an included layout rather than a
 * view. Its inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. When no component is passed, they use
 * DataBindingUtil's default component.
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

public abstract class FragmentSubtitleRemoveHistoryBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout chatSwipeRefreshLayout;

  /**
   * This is a binding object, not a view; the included views are reached through its own fields
   * and its getRoot().
   */
  @NonNull
  public final ViewDownSuccessBinding ivDownSuccess;

  @NonNull
  public final RecyclerView reVideoFunctions;

  /**
   * _localFieldCount is 1 in FragmentSubtitleRemoveHistoryBindingImpl, which is the one slot that
   * watches ivDownSuccess.
   */
  public FragmentSubtitleRemoveHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout chatSwipeRefreshLayout,
      ViewDownSuccessBinding ivDownSuccess, RecyclerView reVideoFunctions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatSwipeRefreshLayout = chatSwipeRefreshLayout;
    this.ivDownSuccess = ivDownSuccess;
    this.reVideoFunctions = reVideoFunctions;
  }

  @NonNull
  public static FragmentSubtitleRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubtitleRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubtitleRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, which must then be non-null.
    return ViewDataBinding.<FragmentSubtitleRemoveHistoryBinding>inflateInternal(inflater, R.layout.fragment_subtitle_remove_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSubtitleRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubtitleRemoveHistoryBinding>inflateInternal(inflater, R.layout.fragment_subtitle_remove_history, null, false, component);
  }

  public static FragmentSubtitleRemoveHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubtitleRemoveHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_subtitle_remove_history.
    return (FragmentSubtitleRemoveHistoryBinding)bind(component, view, R.layout.fragment_subtitle_remove_history);
  }
}
