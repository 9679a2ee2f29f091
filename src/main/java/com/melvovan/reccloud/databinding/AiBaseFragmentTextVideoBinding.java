/*
 * Holds typed references to the views of the ai_base_fragment_text_video layout, plus static
 * factories that inflate that layout or bind to an existing view of it. A subclass built by the
 * data binding library fills every field once through the constructor. Because the fields are
 * final, the references stay fixed for the life of the binding. The inflate and bind overloads
 * without a component argument pass in the library's default component and then take the same path
 * as the deprecated overloads that accept one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * The class is abstract, so an instance comes only from inflate or bind, which build the concrete
 * subclass for this layout.
 */
public abstract class AiBaseFragmentTextVideoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llSensitiveCheck;

  @NonNull
  public final LinearLayout llSensitiveOk;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final LinearLayout llVideoAspect;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCover;

  /**
   * Despite the tv prefix, tvFontStyle, tvKeywordSelector, tvMusic and tvStorySelector are
   * LinearLayout containers, not text views.
   */
  @NonNull
  public final LinearLayout tvFontStyle;

  @NonNull
  public final TextView tvFreeTips;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final LinearLayout tvKeywordSelector;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMerge;

  /**
   * tvMergeLoading is an ImageView, not a text view.
   */
  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final LinearLayout tvMusic;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final LinearLayout tvStorySelector;

  @NonNull
  public final TextView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVideoAspectLand;

  @NonNull
  public final TextView tvVideoAspectVer;

  @NonNull
  public final TextView tvVoice;

  /**
   * Typed only as View, so without a cast callers can use just the base View methods on it.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView wait;

  /** The keyword box (R.id.ll_key_word). */
  @NonNull
  public final LinearLayout llKeyWord;

  /**
   * Arguments are positional, so a subclass must pass the views in exactly this order; llKeyWord
   * comes last even though it is assigned first. _localFieldCount goes to the base class as the
   * number of observed fields.
   */
  public AiBaseFragmentTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, LinearLayout llAiTips, LinearLayout llContent, LinearLayout llFree,
      LinearLayout llLanguage, LinearLayout llMerge, LinearLayout llPoint,
      LinearLayout llSelector, LinearLayout llSensitive, LinearLayout llSensitiveCheck,
      LinearLayout llSensitiveOk, LinearLayout llStop, LinearLayout llVideoAspect,
      LinearLayout llVoice, RelativeLayout rlBottom, RelativeLayout rlContent, ScrollView scrollView,
      TextView tvAiReport, TextView tvCopy, TextView tvCover, LinearLayout tvFontStyle,
      TextView tvFreeTips, TextView tvIcVip, LinearLayout tvKeywordSelector, TextView tvLang,
      TextView tvMerge, ImageView tvMergeLoading, LinearLayout tvMusic, TextView tvNext,
      TextView tvNumber, TextView tvRecommend, TextView tvSensitive,
      LinearLayout tvStorySelector, TextView tvTextDel, TextView tvTextNum, TextView tvTips,
      TextView tvVideoAspectLand, TextView tvVideoAspectVer, TextView tvVoice, View viewEmpty,
      ImageView wait, LinearLayout llKeyWord) {
    super(_bindingComponent, _root, _localFieldCount);
    // The order of assignment has no effect, because each final field is set exactly once from its
    // own parameter.
    this.llKeyWord = llKeyWord;
    this.edContent = edContent;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llLanguage = llLanguage;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llSelector = llSelector;
    this.llSensitive = llSensitive;
    this.llSensitiveCheck = llSensitiveCheck;
    this.llSensitiveOk = llSensitiveOk;
    this.llStop = llStop;
    this.llVideoAspect = llVideoAspect;
    this.llVoice = llVoice;
    this.rlBottom = rlBottom;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.tvAiReport = tvAiReport;
    this.tvCopy = tvCopy;
    this.tvCover = tvCover;
    this.tvFontStyle = tvFontStyle;
    this.tvFreeTips = tvFreeTips;
    this.tvIcVip = tvIcVip;
    this.tvKeywordSelector = tvKeywordSelector;
    this.tvLang = tvLang;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvMusic = tvMusic;
    this.tvNext = tvNext;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvSensitive = tvSensitive;
    this.tvStorySelector = tvStorySelector;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.tvVideoAspectLand = tvVideoAspectLand;
    this.tvVideoAspectVer = tvVideoAspectVer;
    this.tvVoice = tvVoice;
    this.viewEmpty = viewEmpty;
    this.wait = wait;
  }

  @NonNull
  public static AiBaseFragmentTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiBaseFragmentTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Picks the layout by its resource id, the same id that bind uses, so both paths produce this
    // binding type; the component may be null.
    return ViewDataBinding.<AiBaseFragmentTextVideoBinding>inflateInternal(inflater, R.layout.ai_base_fragment_text_video, null, false, component);
  }

  @NonNull
  public static AiBaseFragmentTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiBaseFragmentTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiBaseFragmentTextVideoBinding>inflateInternal(inflater, R.layout.ai_base_fragment_text_video, root, attachToRoot, component);
  }

  public static AiBaseFragmentTextVideoBinding bind(@NonNull View view) {
    // Expects the root view of a copy of this layout that is already inflated, and supplies the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiBaseFragmentTextVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding, which is cast here to this layout's type.
    return (AiBaseFragmentTextVideoBinding)bind(component, view, R.layout.ai_base_fragment_text_video);
  }
}
