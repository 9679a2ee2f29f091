/*
 * Exposes the seventeen views of the dialog_speech_text_output_blake layout as public final
 * fields: one FrameLayout, four ImageViews, ten LinearLayouts and two TextViews. The constructor
 * sets each field once. The static bind and inflate methods pass this layout's id to
 * ViewDataBinding, and DialogSpeechTextOutputBlakeBindingImpl supplies the located views by
 * position. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class DialogSpeechTextOutputBlakeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivPolishing, ivSummer and the llOutput fields have the same names and types as in
   * DialogSpeechTextOutputBinding. However, the two classes share only ViewDataBinding as a
   * parent, so code that handles both layouts must treat them separately.
   */
  @NonNull
  public final ImageView ivPolishing;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final ImageView ivSummer;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llOutputPdf;

  @NonNull
  public final LinearLayout llOutputText;

  @NonNull
  public final LinearLayout llOutputWord;

  @NonNull
  public final LinearLayout llPolishing;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llSummer;

  @NonNull
  public final LinearLayout llTabCard;

  @NonNull
  public final LinearLayout llTabDoc;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvDoc;

  /**
   * Parameters follow the alphabetical order of the fields, and the subclass passes array slots in
   * exactly this order. Ten of the parameters are LinearLayouts, so moving one of them would
   * silently assign another view in its place.
   */
  public DialogSpeechTextOutputBlakeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer, ImageView ivClose, ImageView ivPolishing,
      ImageView ivSource, ImageView ivSummer, LinearLayout llExport, LinearLayout llOutputPdf,
      LinearLayout llOutputText, LinearLayout llOutputWord, LinearLayout llPolishing,
      LinearLayout llSelector, LinearLayout llSource, LinearLayout llSummer, LinearLayout llTabCard,
      LinearLayout llTabDoc, TextView tvCard, TextView tvDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivPolishing = ivPolishing;
    this.ivSource = ivSource;
    this.ivSummer = ivSummer;
    this.llExport = llExport;
    this.llOutputPdf = llOutputPdf;
    this.llOutputText = llOutputText;
    this.llOutputWord = llOutputWord;
    this.llPolishing = llPolishing;
    this.llSelector = llSelector;
    this.llSource = llSource;
    this.llSummer = llSummer;
    this.llTabCard = llTabCard;
    this.llTabDoc = llTabDoc;
    this.tvCard = tvCard;
    this.tvDoc = tvDoc;
  }

  /**
   * Binds a view that was already inflated from dialog_speech_text_output_blake, using the default
   * component.
   */
  public static DialogSpeechTextOutputBlakeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextOutputBlakeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeechTextOutputBlakeBinding)bind(component, view, R.layout.dialog_speech_text_output_blake);
  }

  /**
   * Inflates with no parent and without attaching, so the root view receives no parent layout
   * params.
   */
  @NonNull
  public static DialogSpeechTextOutputBlakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextOutputBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSpeechTextOutputBlakeBinding)inflateInternal(inflater, R.layout.dialog_speech_text_output_blake, null, false, component);
  }

  /**
   * Deprecated form that takes an untyped component. The three-argument overload below forwards
   * here with the default component.
   */
  @Deprecated
  @NonNull
  public static DialogSpeechTextOutputBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSpeechTextOutputBlakeBinding)inflateInternal(inflater, R.layout.dialog_speech_text_output_blake, root, attachToRoot, component);
  }

  /**
   * Passing root lets the parent supply layout params, and attachToRoot controls whether the view
   * is added to it.
   */
  @NonNull
  public static DialogSpeechTextOutputBlakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
