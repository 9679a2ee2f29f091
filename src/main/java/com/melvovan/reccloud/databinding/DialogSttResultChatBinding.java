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
 * Binding for R.layout.dialog_stt_result_chat; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSttResultChatBinding extends ViewDataBinding {

  /**
   * Views come in the Impl's slot order 1 to 5. ivClose and ivSend share a type, so swapping them
   * compiles silently.
   */
  protected DialogSttResultChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etInput,
      android.widget.ImageView ivClose,
      android.widget.ImageView ivSend,
      android.widget.LinearLayout llAiTips,
      androidx.recyclerview.widget.RecyclerView rvChatMessages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.llAiTips = llAiTips;
    this.rvChatMessages = rvChatMessages;
  }

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivSend;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChatMessages;

  /**
   * Uses the default component. With attachToRoot true, the inflated layout joins root.
   */
  @NonNull
  public static DialogSttResultChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but with a caller-supplied component.
   */
  @Deprecated
  @NonNull
  public static DialogSttResultChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSttResultChatBinding>inflateInternal(inflater, R.layout.dialog_stt_result_chat, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching, so the caller adds the returned root view.
   */
  @NonNull
  public static DialogSttResultChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSttResultChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSttResultChatBinding>inflateInternal(inflater, R.layout.dialog_stt_result_chat, null, false, component);
  }

  /**
   * The view must be the root of a dialog_stt_result_chat layout, because the result is cast to
   * this type.
   */
  public static DialogSttResultChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSttResultChatBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSttResultChatBinding)bind(component, view, R.layout.dialog_stt_result_chat);
  }
}
