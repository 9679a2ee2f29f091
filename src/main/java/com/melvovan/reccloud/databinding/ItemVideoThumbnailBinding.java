/*
 * Abstract binding for the video thumbnail item, exposing its playing icon, thumbnail image and
 * border view as final fields that the constructor sets once. All the static bind and inflate
 * overloads resolve the same layout resource. The ones without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which do the work
 * through ViewDataBinding.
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

public abstract class ItemVideoThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaying;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final View vBorder;

  public ItemVideoThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaying, ImageView ivThumbnail, View vBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaying = ivPlaying;
    this.ivThumbnail = ivThumbnail;
    this.vBorder = vBorder;
  }

  public static ItemVideoThumbnailBinding bind(@NonNull View view) {
    // Forwards to the two-argument bind, which casts whatever ViewDataBinding.bind builds for
    // item_video_thumbnail to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoThumbnailBinding)bind(component, view, R.layout.item_video_thumbnail);
  }

  @Deprecated
  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemVideoThumbnailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, so the
    // caller must add it to a hierarchy itself.
    return (ItemVideoThumbnailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_video_thumbnail, null, false, component);
  }
}
