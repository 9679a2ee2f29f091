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
 * Binding for R.layout.item_realtime_stt_keypoints; the fields are the views that the app code reaches through it.
 */
public abstract class ItemRealtimeSttKeypointsBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields; the Impl passes 0.
   */
  protected ItemRealtimeSttKeypointsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the view to root during inflation. Adapters that attach rows themselves
   * need false.
   */
  @NonNull
  public static ItemRealtimeSttKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRealtimeSttKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRealtimeSttKeypointsBinding>inflateInternal(inflater, R.layout.item_realtime_stt_keypoints, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRealtimeSttKeypointsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout params set in XML are discarded.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRealtimeSttKeypointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRealtimeSttKeypointsBinding>inflateInternal(inflater, R.layout.item_realtime_stt_keypoints, null, false, component);
  }

  /**
   * Only the root of an R.layout.item_realtime_stt_keypoints inflation binds to this type.
   */
  public static ItemRealtimeSttKeypointsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as Object instead of using the default one.
   */
  @Deprecated
  public static ItemRealtimeSttKeypointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRealtimeSttKeypointsBinding)bind(component, view, R.layout.item_realtime_stt_keypoints);
  }
}
