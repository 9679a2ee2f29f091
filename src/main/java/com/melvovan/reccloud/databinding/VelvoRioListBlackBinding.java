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
 * Binding for R.layout.video_subtitles_list_black; the fields are the views that the app code reaches through it.
 */
public abstract class VelvoRioListBlackBinding extends ViewDataBinding {

  protected VelvoRioListBlackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Every factory here uses R.layout.video_subtitles_list_black, not a layout matching this class
   * name.
   */
  @NonNull
  public static VelvoRioListBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads delegate here with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static VelvoRioListBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VelvoRioListBlackBinding>inflateInternal(inflater, R.layout.video_subtitles_list_black, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are not resolved.
   */
  @NonNull
  public static VelvoRioListBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelvoRioListBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VelvoRioListBlackBinding>inflateInternal(inflater, R.layout.video_subtitles_list_black, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.video_subtitles_list_black.
   */
  public static VelvoRioListBlackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelvoRioListBlackBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (VelvoRioListBlackBinding)bind(component, view, R.layout.video_subtitles_list_black);
  }
}
