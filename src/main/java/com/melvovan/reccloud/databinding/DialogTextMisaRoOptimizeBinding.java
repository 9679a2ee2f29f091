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
 * Binding for R.layout.dialog_text_video_prompt_optimize; the fields are the views that the app code reaches through it.
 */
public abstract class DialogTextMisaRoOptimizeBinding extends ViewDataBinding {

  /**
   * The class name does not follow its layout, R.layout.dialog_text_video_prompt_optimize, so look
   * it up by that layout id. The 22 views arrive in the Impl's slot order 1 to 22. Many share a
   * type (four EditTexts, five LinearLayouts, two RecyclerViews, TextViews), so swapping arguments
   * compiles but binds the wrong view.
   */
  protected DialogTextMisaRoOptimizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.EditText etInput,
      com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt,
      android.widget.EditText etSearch,
      android.widget.FrameLayout flSend,
      android.widget.EditText inputmethod,
      android.widget.ImageView ivClear,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llInput,
      android.widget.LinearLayout llLanguage,
      android.widget.LinearLayout llSensitive,
      android.widget.LinearLayout llSensitiveOk,
      androidx.recyclerview.widget.RecyclerView reLanguages,
      android.widget.RelativeLayout rlLanguage,
      androidx.recyclerview.widget.RecyclerView rvChatMessages,
      com.melvovan.reccloud.customview.GradientTextView tvAll,
      android.widget.TextView tvStart,
      android.widget.TextView tvSure,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTips,
      android.view.View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.etInput = etInput;
    this.etPrompt = etPrompt;
    this.etSearch = etSearch;
    this.flSend = flSend;
    this.inputmethod = inputmethod;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.llAiTips = llAiTips;
    this.llInput = llInput;
    this.llLanguage = llLanguage;
    this.llSensitive = llSensitive;
    this.llSensitiveOk = llSensitiveOk;
    this.reLanguages = reLanguages;
    this.rlLanguage = rlLanguage;
    this.rvChatMessages = rvChatMessages;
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
   * Declared as AIMisaRoEditText, so the layout must use that class or a subclass at et_prompt.
   */
  @NonNull
  public final com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.FrameLayout flSend;

  @NonNull
  public final android.widget.EditText inputmethod;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llInput;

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

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChatMessages;

  /**
   * Declared as GradientTextView. The view at tvAll must be of that class, or the cast in the Impl
   * throws.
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
   * This is a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewEmpty;

  /**
   * Uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static DialogTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument overload, but the caller supplies the component.
   */
  @Deprecated
  @NonNull
  public static DialogTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextMisaRoOptimizeBinding>inflateInternal(inflater, R.layout.dialog_text_video_prompt_optimize, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller must add the returned root view.
   */
  @NonNull
  public static DialogTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextMisaRoOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextMisaRoOptimizeBinding>inflateInternal(inflater, R.layout.dialog_text_video_prompt_optimize, null, false, component);
  }

  /**
   * The view must be the root of dialog_text_video_prompt_optimize, because the result is cast to
   * this type.
   */
  public static DialogTextMisaRoOptimizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextMisaRoOptimizeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTextMisaRoOptimizeBinding)bind(component, view, R.layout.dialog_text_video_prompt_optimize);
  }
}
