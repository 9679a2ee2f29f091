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
 * Binding for R.layout.item_ai_video_selected_image; the fields are the views that the app code reaches through it.
 */
public abstract class ItemAiVideoSelectedImageBinding extends ViewDataBinding {

  protected ItemAiVideoSelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImage,
      android.widget.LinearLayout layoutRemove,
      android.widget.LinearLayout layoutUploadFailed,
      android.widget.LinearLayout layoutUploadState,
      android.widget.TextView tvAction,
      android.widget.TextView tvReferenceLabel,
      android.widget.TextView tvUploadProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.layoutRemove = layoutRemove;
    this.layoutUploadFailed = layoutUploadFailed;
    this.layoutUploadState = layoutUploadState;
    this.tvAction = tvAction;
    this.tvReferenceLabel = tvReferenceLabel;
    this.tvUploadProgress = tvUploadProgress;
  }

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.LinearLayout layoutRemove;

  @NonNull
  public final android.widget.LinearLayout layoutUploadFailed;

  @NonNull
  public final android.widget.LinearLayout layoutUploadState;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvReferenceLabel;

  @NonNull
  public final android.widget.TextView tvUploadProgress;

  @NonNull
  public static ItemAiVideoSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoSelectedImageBinding>inflateInternal(inflater, R.layout.item_ai_video_selected_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVideoSelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoSelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoSelectedImageBinding>inflateInternal(inflater, R.layout.item_ai_video_selected_image, null, false, component);
  }

  public static ItemAiVideoSelectedImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoSelectedImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoSelectedImageBinding)bind(component, view, R.layout.item_ai_video_selected_image);
  }
}
