/*
 * Declares the binding type for the image reference item, holding an image view, a label text view
 * and static bind and inflate entry points for R.layout.item_ai_video_image_reference. Each public
 * overload reaches ViewDataBinding.bind or ViewDataBinding.inflateInternal, filling in
 * DataBindingUtil's default component when none is passed, and casts the result to this type.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemAiVideoImageReferenceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvLabel;

  /**
   * The fields are final and set only here, so the subclass must supply both views at
   * construction.
   */
  public ItemAiVideoImageReferenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvLabel = tvLabel;
  }

  /**
   * Meant for a view that is the root of item_ai_video_image_reference, since that layout id is
   * fixed in the delegate.
   */
  public static ItemAiVideoImageReferenceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true, the root is added to viewGroup at once. With false, viewGroup only supplies
   * layout params.
   */
  @NonNull
  public static ItemAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoImageReferenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemAiVideoImageReferenceBinding) ViewDataBinding.bind(component, view,
        R.layout.item_ai_video_image_reference);
  }

  /**
   * No parent is supplied, so the root comes back unattached and without parent layout params.
   */
  @NonNull
  public static ItemAiVideoImageReferenceBinding inflate(
      @NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    return (ItemAiVideoImageReferenceBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_image_reference, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemAiVideoImageReferenceBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    // Same delegate as the one-argument path, but with the caller's parent and attach choice in
    // place of null and false.
    return (ItemAiVideoImageReferenceBinding) ViewDataBinding.inflateInternal(layoutInflater,
        R.layout.item_ai_video_image_reference, viewGroup, attachToParent, component);
  }
}
