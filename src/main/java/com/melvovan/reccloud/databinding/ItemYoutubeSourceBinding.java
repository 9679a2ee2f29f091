/*
 * Abstract binding for the YouTube source item, giving callers its content and time TextViews as
 * final fields. The static bind and inflate overloads resolve item_youtube_source. The variants
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * variants, which cast the binding that ViewDataBinding creates.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemYoutubeSourceBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields the binding tracks;
   * ItemYoutubeSourceBindingImpl passes 0.
   */
  public ItemYoutubeSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  public static ItemYoutubeSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYoutubeSourceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemYoutubeSourceBinding)bind(component, view, R.layout.item_youtube_source);
  }

  @Deprecated
  @NonNull
  public static ItemYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemYoutubeSourceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_youtube_source, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemYoutubeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and the caller
    // must add it to a view hierarchy.
    return (ItemYoutubeSourceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_youtube_source, null, false, component);
  }
}
