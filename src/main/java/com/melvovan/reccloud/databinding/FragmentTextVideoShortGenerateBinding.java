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
 * Binding for R.layout.fragment_text_video_short_generate; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentTextVideoShortGenerateBinding extends ViewDataBinding {

  /**
   * All 35 views arrive by position, in the order the concrete binding casts them from its slots.
   * Many neighbours share a type: edContent, etInput and etSearch are EditTexts, there are eleven
   * LinearLayouts in a row, and a run of TextViews follows tvAll. A reordered parameter list can
   * still compile and pass its casts while binding the wrong views.
   */
  protected FragmentTextVideoShortGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.EditText etInput,
      com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt,
      android.widget.EditText etSearch,
      android.widget.ImageView ivAudio,
      android.widget.ImageView ivClear,
      android.widget.ImageView ivSensitiveClose,
      android.widget.LinearLayout llAiOptimize,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llConfigBar,
      android.widget.LinearLayout llFree,
      android.widget.LinearLayout llLanguage,
      android.widget.LinearLayout llMerge,
      android.widget.LinearLayout llPoint,
      android.widget.LinearLayout llSensitive,
      android.widget.LinearLayout llSensitiveOk,
      android.widget.LinearLayout llSensitiveToast,
      android.widget.LinearLayout llWatermarkCard,
      androidx.recyclerview.widget.RecyclerView reLanguages,
      android.widget.RelativeLayout rlBottom,
      android.widget.RelativeLayout rlLanguage,
      com.melvovan.reccloud.customview.QuaveRioSwitchView switchWatermark,
      com.melvovan.reccloud.customview.GradientTextView tvAll,
      android.widget.TextView tvAspectRatioChip,
      android.widget.TextView tvDurationChip,
      android.widget.TextView tvNumber,
      android.widget.TextView tvRecommend,
      android.widget.TextView tvResolutionChip,
      android.widget.TextView tvStart,
      android.widget.TextView tvSure,
      android.widget.TextView tvTextDel,
      android.widget.TextView tvTextNum,
      android.widget.TextView tvTips,
      android.widget.TextView tvWatermarkChip,
      android.view.View viewEmpty) {
    // The view fields are final and set only here, so they stay fixed for the life of the binding.
    // Inflating the layout again needs a new binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.etInput = etInput;
    this.etPrompt = etPrompt;
    this.etSearch = etSearch;
    this.ivAudio = ivAudio;
    this.ivClear = ivClear;
    this.ivSensitiveClose = ivSensitiveClose;
    this.llAiOptimize = llAiOptimize;
    this.llAiTips = llAiTips;
    this.llConfigBar = llConfigBar;
    this.llFree = llFree;
    this.llLanguage = llLanguage;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llSensitive = llSensitive;
    this.llSensitiveOk = llSensitiveOk;
    this.llSensitiveToast = llSensitiveToast;
    this.llWatermarkCard = llWatermarkCard;
    this.reLanguages = reLanguages;
    this.rlBottom = rlBottom;
    this.rlLanguage = rlLanguage;
    this.switchWatermark = switchWatermark;
    this.tvAll = tvAll;
    this.tvAspectRatioChip = tvAspectRatioChip;
    this.tvDurationChip = tvDurationChip;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvResolutionChip = tvResolutionChip;
    this.tvStart = tvStart;
    this.tvSure = tvSure;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.tvWatermarkChip = tvWatermarkChip;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText etPrompt;

  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final android.widget.ImageView ivAudio;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.ImageView ivSensitiveClose;

  @NonNull
  public final android.widget.LinearLayout llAiOptimize;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llConfigBar;

  @NonNull
  public final android.widget.LinearLayout llFree;

  @NonNull
  public final android.widget.LinearLayout llLanguage;

  @NonNull
  public final android.widget.LinearLayout llMerge;

  @NonNull
  public final android.widget.LinearLayout llPoint;

  @NonNull
  public final android.widget.LinearLayout llSensitive;

  @NonNull
  public final android.widget.LinearLayout llSensitiveOk;

  @NonNull
  public final android.widget.LinearLayout llSensitiveToast;

  @NonNull
  public final android.widget.LinearLayout llWatermarkCard;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reLanguages;

  @NonNull
  public final android.widget.RelativeLayout rlBottom;

  @NonNull
  public final android.widget.RelativeLayout rlLanguage;

  @NonNull
  public final com.melvovan.reccloud.customview.QuaveRioSwitchView switchWatermark;

  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvAll;

  @NonNull
  public final android.widget.TextView tvAspectRatioChip;

  @NonNull
  public final android.widget.TextView tvDurationChip;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvRecommend;

  @NonNull
  public final android.widget.TextView tvResolutionChip;

  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final android.widget.TextView tvSure;

  @NonNull
  public final android.widget.TextView tvTextDel;

  @NonNull
  public final android.widget.TextView tvTextNum;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.widget.TextView tvWatermarkChip;

  /**
   * viewEmpty is typed as View, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final android.view.View viewEmpty;

  @NonNull
  public static FragmentTextVideoShortGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextVideoShortGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. False uses root only to build
    // LayoutParams.
    return ViewDataBinding.<FragmentTextVideoShortGenerateBinding>inflateInternal(inflater, R.layout.fragment_text_video_short_generate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextVideoShortGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTextVideoShortGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root element's layout_ attributes wait until a container adds the view.
    // The caller must attach it.
    return ViewDataBinding.<FragmentTextVideoShortGenerateBinding>inflateInternal(inflater, R.layout.fragment_text_video_short_generate, null, false, component);
  }

  public static FragmentTextVideoShortGenerateBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextVideoShortGenerateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_text_video_short_generate. Otherwise the binding found
    // is of another type and this cast throws ClassCastException.
    return (FragmentTextVideoShortGenerateBinding)bind(component, view, R.layout.fragment_text_video_short_generate);
  }
}
