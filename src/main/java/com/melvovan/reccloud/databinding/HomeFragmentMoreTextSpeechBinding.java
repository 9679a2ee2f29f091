/*
 * Holds typed references to the views of the home_fragment_more_text_speech layout. These include
 * an EditText, a ScrollView, an ImageView, an AppCompatImageView and a plain View, alongside many
 * LinearLayout, RelativeLayout and TextView instances. An instance comes either from an inflate
 * overload, which inflates the layout, or from bind, which wraps an existing view. In both cases
 * the library constructs the concrete subclass and passes each view to the constructor, which
 * stores it in a final field that never changes afterwards.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class HomeFragmentMoreTextSpeechBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RlBottom;

  /**
   * The only EditText here. The typed text lives in the view itself, so reading it means calling
   * getText on this field each time.
   */
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llFree;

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
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rlSetting;

  /**
   * Scroll position belongs to this ScrollView and is not kept by the binding.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvIcVip;

  /**
   * Typed as LinearLayout, not TextView, so setText is not available on it. tvStorySelector and
   * tvUploadSelector are typed the same way.
   */
  @NonNull
  public final LinearLayout tvKeywordSelector;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNumTips;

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
  public final TextView tvTextMaxNum;

  @NonNull
  public final TextView tvTextNum;

  /**
   * AppCompatImageView extends ImageView, so ImageView methods work here without a cast.
   */
  @NonNull
  public final AppCompatImageView tvTips;

  @NonNull
  public final LinearLayout tvUploadSelector;

  /**
   * A plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View viewEmpty;

  /**
   * Parameters follow the fields in ASCII name order, so RlBottom comes before the lowercase
   * names. A new view must go in at its sorted position, because same-typed neighbours would
   * otherwise take each other's views without a compile error.
   */
  public HomeFragmentMoreTextSpeechBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout RlBottom, EditText edContent, ImageView ivTranslate,
      LinearLayout llAiTips, RelativeLayout llBottom, LinearLayout llFree, LinearLayout llSelector,
      LinearLayout llSensitive, LinearLayout llSensitiveCheck, LinearLayout llSensitiveOk,
      LinearLayout llStop, LinearLayout llTips, RelativeLayout rlSetting, ScrollView scrollView,
      TextView tvAiReport, TextView tvCopy, TextView tvIcVip, LinearLayout tvKeywordSelector,
      TextView tvMerge, TextView tvNext, TextView tvNumTips, TextView tvNumber,
      TextView tvRecommend, TextView tvSensitive, LinearLayout tvStorySelector, TextView tvTextDel,
      TextView tvTextMaxNum, TextView tvTextNum, AppCompatImageView tvTips,
      LinearLayout tvUploadSelector, View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RlBottom = RlBottom;
    this.edContent = edContent;
    this.ivTranslate = ivTranslate;
    this.llAiTips = llAiTips;
    this.llBottom = llBottom;
    this.llFree = llFree;
    this.llSelector = llSelector;
    this.llSensitive = llSensitive;
    this.llSensitiveCheck = llSensitiveCheck;
    this.llSensitiveOk = llSensitiveOk;
    this.llStop = llStop;
    this.llTips = llTips;
    this.rlSetting = rlSetting;
    this.scrollView = scrollView;
    this.tvAiReport = tvAiReport;
    this.tvCopy = tvCopy;
    this.tvIcVip = tvIcVip;
    this.tvKeywordSelector = tvKeywordSelector;
    this.tvMerge = tvMerge;
    this.tvNext = tvNext;
    this.tvNumTips = tvNumTips;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvSensitive = tvSensitive;
    this.tvStorySelector = tvStorySelector;
    this.tvTextDel = tvTextDel;
    this.tvTextMaxNum = tvTextMaxNum;
    this.tvTextNum = tvTextNum;
    this.tvTips = tvTips;
    this.tvUploadSelector = tvUploadSelector;
    this.viewEmpty = viewEmpty;
  }

  @NonNull
  public static HomeFragmentMoreTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentMoreTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentMoreTextSpeechBinding>inflateInternal(inflater, R.layout.home_fragment_more_text_speech, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentMoreTextSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentMoreTextSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentMoreTextSpeechBinding>inflateInternal(inflater, R.layout.home_fragment_more_text_speech, null, false, component);
  }

  public static HomeFragmentMoreTextSpeechBinding bind(@NonNull View view) {
    // Wraps a view already showing home_fragment_more_text_speech, using the default component.
    // The view must be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentMoreTextSpeechBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the component first and the layout id last, the order the ViewDataBinding helper
    // takes. The result is cast to this class.
    return (HomeFragmentMoreTextSpeechBinding)bind(component, view, R.layout.home_fragment_more_text_speech);
  }
}
