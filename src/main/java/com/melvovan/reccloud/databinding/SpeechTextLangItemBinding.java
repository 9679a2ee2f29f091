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
 * Binding for R.layout.speech_text_lang_item; the fields are the views that the app code reaches through it.
 */
public abstract class SpeechTextLangItemBinding extends ViewDataBinding {

  protected SpeechTextLangItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The default component is used. The parent gives layout params, and the view is attached only
   * when attachToRoot is true.
   */
  @NonNull
  public static SpeechTextLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads end up here, passing DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static SpeechTextLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeechTextLangItemBinding>inflateInternal(inflater, R.layout.speech_text_lang_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the root's XML layout params are not resolved against
   * one.
   */
  @NonNull
  public static SpeechTextLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeechTextLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeechTextLangItemBinding>inflateInternal(inflater, R.layout.speech_text_lang_item, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.speech_text_lang_item.
   */
  public static SpeechTextLangItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechTextLangItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpeechTextLangItemBinding)bind(component, view, R.layout.speech_text_lang_item);
  }
}
