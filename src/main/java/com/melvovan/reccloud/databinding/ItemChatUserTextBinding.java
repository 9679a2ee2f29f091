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
 * Binding for R.layout.item_chat_user_text; the fields are the views that the app code reaches through it.
 */
public abstract class ItemChatUserTextBinding extends ViewDataBinding {

  /**
   * tvContent is the only view passed in. The Impl takes it from slot 1.
   */
  protected ItemChatUserTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Final, and set once before the subclass constructor body runs.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Resolves adapters through the default DataBindingComponent.
   */
  @NonNull
  public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes the component as Object. It inflates item_chat_user_text through
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatUserTextBinding>inflateInternal(inflater, R.layout.item_chat_user_text, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and its layout_
   * parameters are not applied.
   */
  @NonNull
  public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatUserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatUserTextBinding>inflateInternal(inflater, R.layout.item_chat_user_text, null, false, component);
  }

  /**
   * The view must be the root of an item_chat_user_text layout, because that layout id selects the
   * binding.
   */
  public static ItemChatUserTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatUserTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChatUserTextBinding)bind(component, view, R.layout.item_chat_user_text);
  }
}
