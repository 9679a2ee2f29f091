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
 * Binding for R.layout.item_ai_video_user_message; the fields are the views that the app code reaches through it.
 */
public abstract class ItemAiVideoUserMessageBinding extends ViewDataBinding {

  protected ItemAiVideoUserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvReferenceImages,
      android.widget.TextView tvPrompt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReferenceImages = rvReferenceImages;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReferenceImages;

  @NonNull
  public final android.widget.TextView tvPrompt;

  @NonNull
  public static ItemAiVideoUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoUserMessageBinding>inflateInternal(inflater, R.layout.item_ai_video_user_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVideoUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoUserMessageBinding>inflateInternal(inflater, R.layout.item_ai_video_user_message, null, false, component);
  }

  public static ItemAiVideoUserMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoUserMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoUserMessageBinding)bind(component, view, R.layout.item_ai_video_user_message);
  }
}
