/*
 * Declares the binding type for the image preview page item, holding two ImageView references and
 * static bind and inflate entry points for R.layout.item_ai_video_image_preview_page. Each public
 * overload reaches ViewDataBinding.bind or ViewDataBinding.inflateInternal, using
 * DataBindingUtil's default component when none is passed, and casts the result to this type.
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

public abstract class ItemAiVideoImagePreviewPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreviewImage;

  /**
   * Declared as an ImageView, so ProgressBar methods are not available on it.
   */
  @NonNull
  public final ImageView progressLoading;

  /**
   * Both parameters are ImageViews, so swapping them compiles yet puts the preview image into
   * progressLoading.
   */
  public ItemAiVideoImagePreviewPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPreviewImage, ImageView progressLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreviewImage = ivPreviewImage;
    this.progressLoading = progressLoading;
  }

  /**
   * Meant for a view that is the root of item_ai_video_image_preview_page, since that layout id is
   * fixed in the delegate.
   */
  public static ItemAiVideoImagePreviewPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent chooses whether the root joins viewGroup immediately or only borrows its layout params.
   */
  @NonNull
  public static ItemAiVideoImagePreviewPageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoImagePreviewPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoImagePreviewPageBinding) ViewDataBinding.bind(component, view,
        R.layout.item_ai_video_image_preview_page);
  }

  /**
   * With no parent, the root returns detached and without parent layout params.
   */
  @NonNull
  public static ItemAiVideoImagePreviewPageBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoImagePreviewPageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (ItemAiVideoImagePreviewPageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_image_preview_page, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoImagePreviewPageBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    // Passes the caller's parent and attach choice where the one-argument path passes null and
    // false.
    return (ItemAiVideoImagePreviewPageBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_image_preview_page, viewGroup, attachToParent, component);
  }
}
