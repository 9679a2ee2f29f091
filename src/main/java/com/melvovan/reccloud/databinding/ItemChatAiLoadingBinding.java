/*
 * Holds the single view reference of item_chat_ai_loading, an AudioVisualizerView, and offers the
 * same bind and inflate factories as the other item bindings. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with this layout's resource id and casts the result. The
 * overloads without a component forward DataBindingUtil's default one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

public abstract class ItemChatAiLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AudioVisualizerView avLoading;

  /**
   * Called by the concrete subclass with the visualizer view it mapped from the inflated tree.
   */
  public ItemChatAiLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioVisualizerView avLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
  }

  public static ItemChatAiLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatAiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root still lends layout parameters to the inflated view, but the
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_chat_ai_loading.
    return (ItemChatAiLoadingBinding)bind(component, view, R.layout.item_chat_ai_loading);
  }

  @Deprecated
  @NonNull
  public static ItemChatAiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChatAiLoadingBinding)inflateInternal(inflater, R.layout.item_chat_ai_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatAiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout parameters until it is
    // added somewhere.
    return (ItemChatAiLoadingBinding)inflateInternal(inflater, R.layout.item_chat_ai_loading, null, false, component);
  }
}
