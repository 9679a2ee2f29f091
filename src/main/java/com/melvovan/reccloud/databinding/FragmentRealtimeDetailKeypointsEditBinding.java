/*
 * Exposes the views of the key-points edit fragment layout as typed final fields and provides
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate and bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. That overload then
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_realtime_detail_keypoints_edit. The fields are assigned once in the
 * constructor from views the concrete subclass has located, so they are set before any caller
 * receives the binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentRealtimeDetailKeypointsEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RecyclerView reResult;

  @NonNull
  public final NestedScrollView scKeyPoints;

  @NonNull
  public final NestedScrollView scSummary;

  /**
   * Receives views already located and cast by the subclass; _localFieldCount is the number of
   * observable fields the binding tracks and goes straight to ViewDataBinding.
   */
  public FragmentRealtimeDetailKeypointsEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, FrameLayout flContent, LinearLayout llWrite,
      RecyclerView reResult, NestedScrollView scKeyPoints, NestedScrollView scSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.flContent = flContent;
    this.llWrite = llWrite;
    this.reResult = reResult;
    this.scKeyPoints = scKeyPoints;
    this.scSummary = scSummary;
  }

  @NonNull
  public static FragmentRealtimeDetailKeypointsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailKeypointsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, root only supplies the layout params and the caller must
    // add the view itself; with attachToRoot true the new tree is added to root at once.
    return ViewDataBinding.<FragmentRealtimeDetailKeypointsEditBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_keypoints_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeDetailKeypointsEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeDetailKeypointsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no container-supplied
    // layout params and the caller decides where it goes.
    return ViewDataBinding.<FragmentRealtimeDetailKeypointsEditBinding>inflateInternal(inflater, R.layout.fragment_realtime_detail_keypoints_edit, null, false, component);
  }

  public static FragmentRealtimeDetailKeypointsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeDetailKeypointsEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a tree inflated from this layout.
    return (FragmentRealtimeDetailKeypointsEditBinding)bind(component, view, R.layout.fragment_realtime_detail_keypoints_edit);
  }
}
