/*
 * Holds typed references to the key-words and key-points views of the realtime key-points layout.
 * These include the custom FlowLayout, the expand and loading icons, and the result and progress
 * texts. The class also supplies inflate and bind factories for
 * R.layout.fragment_realtime_keypoints. Each overload that omits a component uses
 * DataBindingUtil.getDefaultComponent() and reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind through the deprecated overload. All eight view fields are set in the
 * constructor and never reassigned.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.FlowLayout;

public abstract class FragmentRealtimeKeypointsBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout llFlow;

  @NonNull
  public final LinearLayout llKeyPoints;

  @NonNull
  public final LinearLayout llKeyWords;

  @NonNull
  public final TextView tvCreateing;

  @NonNull
  public final TextView tvResult;

  /**
   * The eight views arrive in this parameter order from the subclass; if a slot it casts holds a
   * view of another type, the cast fails with a ClassCastException.
   */
  public FragmentRealtimeKeypointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlowLayout flowLayout, ImageView ivExpand, ImageView ivLoading,
      FrameLayout llFlow, LinearLayout llKeyPoints, LinearLayout llKeyWords, TextView tvCreateing,
      TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
    this.ivExpand = ivExpand;
    this.ivLoading = ivLoading;
    this.llFlow = llFlow;
    this.llKeyPoints = llKeyPoints;
    this.llKeyWords = llKeyWords;
    this.tvCreateing = tvCreateing;
    this.tvResult = tvResult;
  }

  @NonNull
  public static FragmentRealtimeKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Reads layout params from root when one is given; with attachToRoot true the new tree is
    // added to root immediately.
    return ViewDataBinding.<FragmentRealtimeKeypointsBinding>inflateInternal(inflater, R.layout.fragment_realtime_keypoints, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRealtimeKeypointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRealtimeKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add and size the returned root view.
    return ViewDataBinding.<FragmentRealtimeKeypointsBinding>inflateInternal(inflater, R.layout.fragment_realtime_keypoints, null, false, component);
  }

  public static FragmentRealtimeKeypointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRealtimeKeypointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a tree inflated from this layout.
    return (FragmentRealtimeKeypointsBinding)bind(component, view, R.layout.fragment_realtime_keypoints);
  }
}
