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
 * Binding for R.layout.dialog_realtime_stt_choose_language; the fields are the views that the app code reaches through it.
 */
public abstract class DialogRealtimeSttChooseLanguageBinding extends ViewDataBinding {

  /**
   * The argument order must match slots 1 to 18 in the Impl. Swapping two views of the same type
   * compiles but binds the wrong widget.
   */
  protected DialogRealtimeSttChooseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.EditText etInput,
      com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt,
      android.widget.EditText etSearch,
      android.widget.ImageView ivClear,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llLanguage,
      android.widget.LinearLayout llSensitive,
      android.widget.LinearLayout llSensitiveOk,
      androidx.recyclerview.widget.RecyclerView reLanguages,
      android.widget.RelativeLayout rlLanguage,
      com.melvovan.reccloud.customview.GradientTextView tvAll,
      android.widget.TextView tvStart,
      android.widget.TextView tvSure,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTips,
      android.view.View viewEmpty) {
    // The views are stored only after the base constructor has registered the root and the field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.etInput = etInput;
    this.etPrompt = etPrompt;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.llAiTips = llAiTips;
    this.llLanguage = llLanguage;
    this.llSensitive = llSensitive;
    this.llSensitiveOk = llSensitiveOk;
    this.reLanguages = reLanguages;
    this.rlLanguage = rlLanguage;
    this.tvAll = tvAll;
    this.tvStart = tvStart;
    this.tvSure = tvSure;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.EditText etInput;

  /**
   * This is a custom EditText subclass, so the layout must declare that class for the Impl's cast
   * to succeed.
   */
  @NonNull
  public final com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llLanguage;

  @NonNull
  public final android.widget.LinearLayout llSensitive;

  @NonNull
  public final android.widget.LinearLayout llSensitiveOk;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reLanguages;

  @NonNull
  public final android.widget.RelativeLayout rlLanguage;

  /**
   * This is a GradientTextView rather than a plain TextView. Code that sets text styling should
   * expect that type.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvAll;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvSure;

  @NonNull
  public final android.widget.TextView tvTextNum;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * This is a plain View with no widget type. Callers can only change properties such as
   * visibility.
   */
  @NonNull
  public final android.view.View viewEmpty;

  @NonNull
  public static DialogRealtimeSttChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealtimeSttChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params for the inflated views.
    return ViewDataBinding.<DialogRealtimeSttChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_realtime_stt_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRealtimeSttChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRealtimeSttChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes from XML are ignored.
    return ViewDataBinding.<DialogRealtimeSttChooseLanguageBinding>inflateInternal(inflater, R.layout.dialog_realtime_stt_choose_language, null, false, component);
  }

  public static DialogRealtimeSttChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRealtimeSttChooseLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of dialog_realtime_stt_choose_language, or the cast to this type
    // fails.
    return (DialogRealtimeSttChooseLanguageBinding)bind(component, view, R.layout.dialog_realtime_stt_choose_language);
  }
}
