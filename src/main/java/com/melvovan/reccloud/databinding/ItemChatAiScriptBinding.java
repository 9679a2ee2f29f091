/*
 * Gives typed access to the views of item_chat_ai_script, including quoteConfirmView, which is
 * itself a binding for an included layout rather than a plain view. The static factories resolve
 * through ViewDataBinding.bind or inflateInternal with this layout's id and cast the result. The
 * forms without a component forward the default component. The concrete subclass supplies every
 * field through the constructor and also keeps the nested binding's lifecycle and rebinds in step
 * with this one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemChatAiScriptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llCharactersContainer;

  @NonNull
  public final LinearLayout llScenesContainer;

  /**
   * A nested binding, not a View: its views are reached through its own fields, and its root sits
   * inside this layout's tree.
   */
  @NonNull
  public final ViewQuoteConfirmBinding quoteConfirmView;

  @NonNull
  public final FrameLayout scriptCardContainer;

  /**
   * Typed as ImageView despite its prefix, so TextView methods cannot be called on it without a
   * cast.
   */
  @NonNull
  public final ImageView tvExpandScript;

  @NonNull
  public final TextView tvScriptCharacter;

  @NonNull
  public final TextView tvScriptScenes;

  /**
   * Held as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View vScriptGradient;

  /**
   * Assigns each reference once. The order must match the subclass's call, because the three
   * ImageView and two LinearLayout parameters could be swapped without a compile error.
   */
  public ItemChatAiScriptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCopy, ImageView ivEdit, LinearLayout llCharactersContainer,
      LinearLayout llScenesContainer, ViewQuoteConfirmBinding quoteConfirmView,
      FrameLayout scriptCardContainer, ImageView tvExpandScript, TextView tvScriptCharacter,
      TextView tvScriptScenes, View vScriptGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCopy = ivCopy;
    this.ivEdit = ivEdit;
    this.llCharactersContainer = llCharactersContainer;
    this.llScenesContainer = llScenesContainer;
    this.quoteConfirmView = quoteConfirmView;
    this.scriptCardContainer = scriptCardContainer;
    this.tvExpandScript = tvExpandScript;
    this.tvScriptCharacter = tvScriptCharacter;
    this.tvScriptScenes = tvScriptScenes;
    this.vScriptGradient = vScriptGradient;
  }

  public static ItemChatAiScriptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatAiScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiScriptBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_chat_ai_script.
    return (ItemChatAiScriptBinding)bind(component, view, R.layout.item_chat_ai_script);
  }

  @Deprecated
  @NonNull
  public static ItemChatAiScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemChatAiScriptBinding)inflateInternal(inflater, R.layout.item_chat_ai_script, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatAiScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the root without parent layout parameters until it is
    // added to a parent.
    return (ItemChatAiScriptBinding)inflateInternal(inflater, R.layout.item_chat_ai_script, null, false, component);
  }
}
