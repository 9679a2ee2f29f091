/*
 * Exposes the five views of the dialog_speech_text_output layout as public final fields, each
 * assigned once in the constructor. The static bind and inflate methods pass this layout's id to
 * ViewDataBinding. A concrete subclass for this layout, such as DialogSpeechTextOutputBindingImpl,
 * locates the views and passes them to the constructor. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogSpeechTextOutputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPolishing;

  @NonNull
  public final ImageView ivSummer;

  @NonNull
  public final LinearLayout llOutputPdf;

  @NonNull
  public final LinearLayout llOutputText;

  @NonNull
  public final LinearLayout llOutputWord;

  /**
   * Parameters follow the alphabetical order of the fields. The subclass's super call matches them
   * by position, passing bindings[5] as llOutputPdf and bindings[3] as llOutputText. Reordering
   * the three LinearLayout parameters here would mix those views up with no cast error.
   */
  public DialogSpeechTextOutputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPolishing, ImageView ivSummer, LinearLayout llOutputPdf,
      LinearLayout llOutputText, LinearLayout llOutputWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPolishing = ivPolishing;
    this.ivSummer = ivSummer;
    this.llOutputPdf = llOutputPdf;
    this.llOutputText = llOutputText;
    this.llOutputWord = llOutputWord;
  }

  /**
   * Binds a view that was already inflated from dialog_speech_text_output, using the default
   * component.
   */
  public static DialogSpeechTextOutputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextOutputBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSpeechTextOutputBinding)bind(component, view, R.layout.dialog_speech_text_output);
  }

  @NonNull
  public static DialogSpeechTextOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an untyped component, inflates with no parent and does not attach the result.
   */
  @Deprecated
  @NonNull
  public static DialogSpeechTextOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSpeechTextOutputBinding)inflateInternal(inflater, R.layout.dialog_speech_text_output, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSpeechTextOutputBinding)inflateInternal(inflater, R.layout.dialog_speech_text_output, root, attachToRoot, component);
  }

  /**
   * Passing a parent lets it supply layout params even when attachToRoot is false.
   */
  @NonNull
  public static DialogSpeechTextOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
