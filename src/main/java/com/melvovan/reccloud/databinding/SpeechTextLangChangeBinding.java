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
 * Binding for R.layout.speech_text_lang_change; the fields are the views that the app code reaches through it.
 */
public abstract class SpeechTextLangChangeBinding extends ViewDataBinding {

  protected SpeechTextLangChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The default component is used. The parent gives layout params and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static SpeechTextLangChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The non-deprecated overloads delegate here, passing DataBindingUtil.getDefaultComponent() as
   * the component.
   */
  @Deprecated
  @NonNull
  public static SpeechTextLangChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpeechTextLangChangeBinding>inflateInternal(inflater, R.layout.speech_text_lang_change, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the root's XML layout params stay unresolved until the caller adds
   * the view.
   */
  @NonNull
  public static SpeechTextLangChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpeechTextLangChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpeechTextLangChangeBinding>inflateInternal(inflater, R.layout.speech_text_lang_change, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from R.layout.speech_text_lang_change.
   */
  public static SpeechTextLangChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeechTextLangChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpeechTextLangChangeBinding)bind(component, view, R.layout.speech_text_lang_change);
  }
}
