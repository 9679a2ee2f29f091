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
 * Binding for R.layout.dialog_speech_text_import; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSpeechTextImportBinding extends ViewDataBinding {

  /**
   * The four views arrive in the order the Impl casts them, from slot 1 to slot 4. Changing the
   * parameter order needs the same change in the Impl.
   */
  protected DialogSpeechTextImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llImportLocal,
      android.widget.LinearLayout llImportRecCloud,
      com.melvovan.reccloud.customview.GradientTextView tvSubtitle,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llImportLocal = llImportLocal;
    this.llImportRecCloud = llImportRecCloud;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Filled from slot 1, R.id.ll_import_local, in the Impl. Field names follow the ids converted to
   * camel case, so renaming an id renames the field.
   */
  @NonNull
  public final android.widget.LinearLayout llImportLocal;

  @NonNull
  public final android.widget.LinearLayout llImportRecCloud;

  /**
   * This is a GradientTextView, not a plain TextView. If the layout switches to another widget
   * type, the Impl's cast at slot 3 fails.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvSubtitle;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public static DialogSpeechTextImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechTextImportBinding>inflateInternal(inflater, R.layout.dialog_speech_text_import, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeechTextImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the layout's root are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSpeechTextImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSpeechTextImportBinding>inflateInternal(inflater, R.layout.dialog_speech_text_import, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_speech_text_import layout for the cast below to
   * hold.
   */
  public static DialogSpeechTextImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSpeechTextImportBinding)bind(component, view, R.layout.dialog_speech_text_import);
  }
}
