/*
 * Exposes the two image views of the R.layout.item_video_replica_reference_image row as public
 * final fields, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin does the
 * work through ViewDataBinding. Callers obtain an instance from one of these factories and then
 * read the view fields directly.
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

import com.melvovan.reccloud.R;

public abstract class ItemQuaveRioReferenceImageBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never changed afterwards.
   */
  @NonNull

  public final ImageView ivReference;

  @NonNull

  public final ImageView ivRemove;

  /**
   * Takes the already located views rather than finding them itself, so the subclass that maps the
   * layout decides which view fills each parameter.
   */
  public ItemQuaveRioReferenceImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReference, ImageView ivRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReference = ivReference;
    this.ivRemove = ivRemove;
  }

  @NonNull
  public static ItemQuaveRioReferenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuaveRioReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no parent and
    // gets no layout params from one.
    return ViewDataBinding.<ItemQuaveRioReferenceImageBinding>inflateInternal(inflater, R.layout.item_video_replica_reference_image, null, false, component);
  }

  @NonNull
  public static ItemQuaveRioReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuaveRioReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once, so it must not be added
    // again by the caller.
    return ViewDataBinding.<ItemQuaveRioReferenceImageBinding>inflateInternal(inflater, R.layout.item_video_replica_reference_image, root, attachToRoot, component);
  }

  public static ItemQuaveRioReferenceImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuaveRioReferenceImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the layout id of the inflate methods, so a view from any other layout will not yield
    // this type.
    return (ItemQuaveRioReferenceImageBinding)bind(component, view, R.layout.item_video_replica_reference_image);
  }
}
