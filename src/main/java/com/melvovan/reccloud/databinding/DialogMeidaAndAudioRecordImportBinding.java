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
 * Binding for R.layout.dialog_meida_and_audio_record_import; the fields are the views that the app code reaches through it.
 */
public abstract class DialogMeidaAndAudioRecordImportBinding extends ViewDataBinding {

  /**
   * There are no view fields, so this takes only the component, the root and the observed-field
   * count.
   */
  protected DialogMeidaAndAudioRecordImportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogMeidaAndAudioRecordImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The overload that takes an explicit component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMeidaAndAudioRecordImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMeidaAndAudioRecordImportBinding>inflateInternal(inflater, R.layout.dialog_meida_and_audio_record_import, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMeidaAndAudioRecordImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMeidaAndAudioRecordImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMeidaAndAudioRecordImportBinding>inflateInternal(inflater, R.layout.dialog_meida_and_audio_record_import, null, false, component);
  }

  public static DialogMeidaAndAudioRecordImportBinding bind(@NonNull View view) {
    // The view must be the root of dialog_meida_and_audio_record_import, because the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMeidaAndAudioRecordImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogMeidaAndAudioRecordImportBinding)bind(component, view, R.layout.dialog_meida_and_audio_record_import);
  }
}
