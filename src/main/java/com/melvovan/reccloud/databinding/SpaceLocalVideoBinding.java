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
 * Binding for R.layout.space_local_video; the fields are the views that the app code reaches through it.
 */
public abstract class SpaceLocalVideoBinding extends ViewDataBinding {

  /**
   * The view is assigned once. The concrete class passes it from slot 1 of its table.
   */
  protected SpaceLocalVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvFile) {
    // _localFieldCount is the number of observed fields passed up to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFile = rvFile;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFile;

  /**
   * attachToRoot false lets the parent supply layout params without adding the view.
   */
  @NonNull
  public static SpaceLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component. The non-deprecated overloads forward with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static SpaceLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpaceLocalVideoBinding>inflateInternal(inflater, R.layout.space_local_video, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the root's layout_ attributes have no container to resolve against.
   */
  @NonNull
  public static SpaceLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpaceLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpaceLocalVideoBinding>inflateInternal(inflater, R.layout.space_local_video, null, false, component);
  }

  /**
   * The view must be the root of space_local_video for the cast below to hold.
   */
  public static SpaceLocalVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpaceLocalVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpaceLocalVideoBinding)bind(component, view, R.layout.space_local_video);
  }
}
