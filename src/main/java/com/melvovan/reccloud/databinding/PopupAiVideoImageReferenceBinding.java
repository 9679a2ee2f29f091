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
 * Binding for R.layout.popup_ai_video_image_reference; the fields are the views that the app code reaches through it.
 */
public abstract class PopupAiVideoImageReferenceBinding extends ViewDataBinding {

  /**
   * The only view exposed is the image RecyclerView, passed in by the subclass.
   */
  protected PopupAiVideoImageReferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvImages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImages = rvImages;
  }

  /**
   * Comes from R.id.rv_images. Its adapter and items are supplied outside this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvImages;

  @NonNull
  public static PopupAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAiVideoImageReferenceBinding>inflateInternal(inflater, R.layout.popup_ai_video_image_reference, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the returned root.
    return ViewDataBinding.<PopupAiVideoImageReferenceBinding>inflateInternal(inflater, R.layout.popup_ai_video_image_reference, null, false, component);
  }

  public static PopupAiVideoImageReferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAiVideoImageReferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from popup_ai_video_image_reference.
    return (PopupAiVideoImageReferenceBinding)bind(component, view, R.layout.popup_ai_video_image_reference);
  }
}
