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
 * Binding for R.layout.dialog_speech_text_lang; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSpeechTextLangBinding extends ViewDataBinding {

  /**
   * The parameter order matches slots 1 to 4 in the Impl: llPoint, rlTran, rvLanguage, tvClose.
   */
  protected DialogSpeechTextLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llPoint,
      android.widget.RelativeLayout rlTran,
      androidx.recyclerview.widget.RecyclerView rvLanguage,
      android.widget.TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPoint = llPoint;
    this.rlTran = rlTran;
    this.rvLanguage = rvLanguage;
    this.tvClose = tvClose;
  }

  @NonNull
  public final android.widget.LinearLayout llPoint;

  /**
   * rl_tran becomes rlTran, so a renamed id in the layout renames this field and every caller that
   * uses it.
   */
  @NonNull
  public final android.widget.RelativeLayout rlTran;

  /**
   * This binding stores the RecyclerView as passed; nothing here attaches an adapter to it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLanguage;

  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public static DialogSpeechTextLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechTextLangBinding>inflateInternal(inflater, R.layout.dialog_speech_text_lang, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's root are ignored.
   */
  @NonNull
  public static DialogSpeechTextLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechTextLangBinding>inflateInternal(inflater, R.layout.dialog_speech_text_lang, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_speech_text_lang layout for the cast below to
   * hold.
   */
  public static DialogSpeechTextLangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextLangBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeechTextLangBinding)bind(component, view, R.layout.dialog_speech_text_lang);
  }
}
