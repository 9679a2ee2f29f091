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
 * Binding for R.layout.item_chat_question; the fields are the views that the app code reaches through it.
 */
public abstract class ItemChatQuestionBinding extends ViewDataBinding {

  /**
   * llQuestion and tvQuestion arrive in the Impl's slot order 1 and 2. A constructor change must
   * be matched there.
   */
  protected ItemChatQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llQuestion,
      android.widget.TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQuestion = llQuestion;
    this.tvQuestion = tvQuestion;
  }

  /**
   * Final and set once in the constructor from the mapped ll_question view.
   */
  @NonNull
  public final android.widget.LinearLayout llQuestion;

  @NonNull
  public final android.widget.TextView tvQuestion;

  /**
   * Adapters come from the default DataBindingComponent, if the app has set one.
   */
  @NonNull
  public static ItemChatQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload. The component is typed Object and passed straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ItemChatQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatQuestionBinding>inflateInternal(inflater, R.layout.item_chat_question, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller attaches the view and the root's layout_
   * attributes are not applied here.
   */
  @NonNull
  public static ItemChatQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatQuestionBinding>inflateInternal(inflater, R.layout.item_chat_question, null, false, component);
  }

  /**
   * The view must be the root of item_chat_question. A view inflated from another layout does not
   * yield this binding.
   */
  public static ItemChatQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemChatQuestionBinding)bind(component, view, R.layout.item_chat_question);
  }
}
