/*
 * Holds the single tvContent view of the item_chat_ai_text layout and offers static factories that
 * inflate or bind that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding with R.layout.item_chat_ai_text.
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

public abstract class ItemChatAiTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes the TextView it found by ID. The other three arguments go unchanged to
   * ViewDataBinding.
   */
  public ItemChatAiTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemChatAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyOptionalComponent) {
    // Inflated with no parent and not attached, so the root has no parent layout parameters.
    return ViewDataBinding.<ItemChatAiTextBinding>inflateInternal(inflater, R.layout.item_chat_ai_text, null, false, dummyOptionalComponent);
  }

  @NonNull
  public static ItemChatAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyOptionalComponent) {
    // A parent supplies layout parameters. attachToRoot true also adds the root to it.
    return ViewDataBinding.<ItemChatAiTextBinding>inflateInternal(inflater, R.layout.item_chat_ai_text, root, attachToRoot, dummyOptionalComponent);
  }

  public static ItemChatAiTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiTextBinding bind(@NonNull View view,
      @Nullable Object dummyOptionalComponent) {
    // The view must be the root of an item_chat_ai_text layout for this cast to succeed.
    return (ItemChatAiTextBinding)bind(dummyOptionalComponent, view, R.layout.item_chat_ai_text);
  }
}
