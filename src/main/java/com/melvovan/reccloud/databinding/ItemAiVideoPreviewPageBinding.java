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
 * Binding for R.layout.item_ai_video_preview_page; the fields are the views that the app code reaches through it.
 */
public abstract class ItemAiVideoPreviewPageBinding extends ViewDataBinding {

  protected ItemAiVideoPreviewPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.media3.ui.PlayerView playerVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerVideo = playerVideo;
  }

  @NonNull
  public final androidx.media3.ui.PlayerView playerVideo;

  @NonNull
  public static ItemAiVideoPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoPreviewPageBinding>inflateInternal(inflater, R.layout.item_ai_video_preview_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAiVideoPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAiVideoPreviewPageBinding>inflateInternal(inflater, R.layout.item_ai_video_preview_page, null, false, component);
  }

  public static ItemAiVideoPreviewPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoPreviewPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoPreviewPageBinding)bind(component, view, R.layout.item_ai_video_preview_page);
  }
}
