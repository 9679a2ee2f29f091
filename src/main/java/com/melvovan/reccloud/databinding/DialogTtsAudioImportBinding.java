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
 * Binding for R.layout.dialog_tts_audio_import; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTtsAudioImportBinding extends ViewDataBinding {

  /**
   * Order must match slots 1 and 2 in the Impl subclass. tvCancle is an ImageView and tvImport a
   * LinearLayout, so neither can be cast to TextView.
   */
  protected DialogTtsAudioImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView tvCancle,
      android.widget.LinearLayout tvImport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancle = tvCancle;
    this.tvImport = tvImport;
  }

  @NonNull
  public final android.widget.ImageView tvCancle;

  @NonNull
  public final android.widget.LinearLayout tvImport;

  /**
   * Passes root and attachToRoot through. A non-null root lets the root element's layout_
   * attributes be applied.
   */
  @NonNull
  public static DialogTtsAudioImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTtsAudioImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTtsAudioImportBinding>inflateInternal(inflater, R.layout.dialog_tts_audio_import, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and no attach, so the root element's layout_ attributes are ignored until
   * the view is added to a parent.
   */
  @NonNull
  public static DialogTtsAudioImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTtsAudioImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTtsAudioImportBinding>inflateInternal(inflater, R.layout.dialog_tts_audio_import, null, false, component);
  }

  /**
   * The view must be the root of a dialog_tts_audio_import layout, because the overload below
   * binds against that layout id.
   */
  public static DialogTtsAudioImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTtsAudioImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTtsAudioImportBinding)bind(component, view, R.layout.dialog_tts_audio_import);
  }
}
