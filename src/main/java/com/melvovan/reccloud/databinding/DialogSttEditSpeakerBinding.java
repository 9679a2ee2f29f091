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
 * Binding for R.layout.dialog_stt_edit_speaker; the fields are the views that the app code reaches through it.
 */
public abstract class DialogSttEditSpeakerBinding extends ViewDataBinding {

  /**
   * Eight views are passed in a fixed order. Callers constructing this type must pass them in this
   * exact order, because several share a type and a swap would not fail the compile.
   */
  protected DialogSttEditSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etName,
      android.widget.ImageView ivChoose,
      android.widget.ImageView ivClear,
      android.widget.LinearLayout llChoose,
      android.widget.LinearLayout llShow,
      android.widget.TextView tvCount,
      android.widget.TextView tvFinish,
      android.widget.TextView tvTips) {
    // The fields are stored exactly as passed. Nothing here checks them against the @NonNull
    // marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivChoose = ivChoose;
    this.ivClear = ivClear;
    this.llChoose = llChoose;
    this.llShow = llShow;
    this.tvCount = tvCount;
    this.tvFinish = tvFinish;
    this.tvTips = tvTips;
  }

  /**
   * etName is the only editable view. This binding never sets or reads its text, so filling and
   * reading it is the caller's job.
   */
  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.ImageView ivChoose;

  /**
   * ivChoose and ivClear are both ImageViews, as are llChoose and llShow both LinearLayouts, so
   * the compiler cannot catch a swap between them.
   */
  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.LinearLayout llChoose;

  @NonNull
  public final android.widget.LinearLayout llShow;

  @NonNull
  public final android.widget.TextView tvCount;

  @NonNull
  public final android.widget.TextView tvFinish;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * With attachToRoot false, root only supplies layout params. With true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static DialogSttEditSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSttEditSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSttEditSpeakerBinding>inflateInternal(inflater, R.layout.dialog_stt_edit_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSttEditSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the layout's root are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSttEditSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSttEditSpeakerBinding>inflateInternal(inflater, R.layout.dialog_stt_edit_speaker, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_stt_edit_speaker layout for the cast below to
   * hold.
   */
  public static DialogSttEditSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSttEditSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSttEditSpeakerBinding)bind(component, view, R.layout.dialog_stt_edit_speaker);
  }
}
