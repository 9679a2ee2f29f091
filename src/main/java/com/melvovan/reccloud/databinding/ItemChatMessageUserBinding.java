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
 * Binding for R.layout.item_chat_message_user; the fields are the views that the app code reaches through it.
 */
public abstract class ItemChatMessageUserBinding extends ViewDataBinding {

  /**
   * The Impl passes 0 for _localFieldCount and supplies tvMessage from its mapped slot 1.
   */
  protected ItemChatMessageUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  /**
   * This field is final and set once in the constructor. It is the only view the app reaches
   * through this binding.
   */
  @NonNull
  public final android.widget.TextView tvMessage;

  /**
   * This uses the default DataBindingComponent, so the app's default component, if one is set,
   * supplies the binding adapters.
   */
  @NonNull
  public static ItemChatMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated because the component is typed Object. The overloads without a component go through
   * the default one.
   */
  @Deprecated
  @NonNull
  public static ItemChatMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageUserBinding>inflateInternal(inflater, R.layout.item_chat_message_user, root, attachToRoot, component);
  }

  /**
   * With no parent and attachToRoot false, the root's layout_ attributes are not resolved against
   * a parent, and the caller must attach the view.
   */
  @NonNull
  public static ItemChatMessageUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageUserBinding>inflateInternal(inflater, R.layout.item_chat_message_user, null, false, component);
  }

  /**
   * The view must be the root of an item_chat_message_user layout, because the lookup is keyed by
   * that layout id.
   */
  public static ItemChatMessageUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChatMessageUserBinding)bind(component, view, R.layout.item_chat_message_user);
  }
}
