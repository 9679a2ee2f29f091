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

/**
 * Binding for R.layout.item_ai_video_message_reference_image; the fields are the views that the app code reaches through it.
 */
public abstract class ItemAiVideoMessageReferenceImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivImage;

  protected ItemAiVideoMessageReferenceImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemAiVideoMessageReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoMessageReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoMessageReferenceImageBinding>inflateInternal(inflater, R.layout.item_ai_video_message_reference_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVideoMessageReferenceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoMessageReferenceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoMessageReferenceImageBinding>inflateInternal(inflater, R.layout.item_ai_video_message_reference_image, null, false, component);
  }

  public static ItemAiVideoMessageReferenceImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoMessageReferenceImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoMessageReferenceImageBinding)bind(component, view, R.layout.item_ai_video_message_reference_image);
  }
}
