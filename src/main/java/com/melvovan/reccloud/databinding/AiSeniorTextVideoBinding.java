/*
 * Gives typed access to the views of the ai_senior_text_video layout and offers static factories
 * to inflate that layout or bind to a copy of it that is already inflated. The concrete subclass
 * created by the data binding library passes every view to the constructor, which stores each one
 * in a final field, so the references never change after construction. Unlike the base text-video
 * binding, this one also holds a RecyclerView and a second ScrollView. The factory overloads
 * without a component delegate to the deprecated ones, using the library's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

/**
 * The class is abstract; concrete instances come only through inflate or bind.
 */
public abstract class AiSeniorTextVideoBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView icLand;

  @NonNull
  public final TextView icVertica;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llAspectLand;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDirection;

  @NonNull
  public final LinearLayout llLand;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llPointShow;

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
  public final LinearLayout llVertica;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * rlRecyclerView is a LinearLayout despite its rl prefix.
   */
  @NonNull
  public final LinearLayout rlRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ScrollView scrollViewNew;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvIcVip1;

  /**
   * tvKeywordSelector and tvStorySelector are LinearLayout containers, not text views, and
   * tvMergeLoading further down is an ImageView.
   */
  @NonNull
  public final LinearLayout tvKeywordSelector;

  @NonNull
  public final TextView tvLand;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final ImageView tvMergeLoading;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final LinearLayout tvStorySelector;

  @NonNull
  public final TextView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvVertica;

  /**
   * Typed only as View, so callers get just the base View methods on it without a cast.
   */
  @NonNull
  public final View viewEmpty;

  @NonNull
  public final ImageView wait;

  /**
   * Views are positional, so the subclass must supply them in exactly this order. _localFieldCount
   * is forwarded to the base class as the number of observed fields.
   */
  public AiSeniorTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, TextView icLand, TextView icVertica, LinearLayout llAiTips,
      LinearLayout llAspectLand, LinearLayout llContent, LinearLayout llDirection,
      LinearLayout llLand, LinearLayout llMerge, LinearLayout llPoint, LinearLayout llPointShow,
      LinearLayout llSelector, LinearLayout llSensitive, LinearLayout llSensitiveCheck,
      LinearLayout llSensitiveOk, LinearLayout llStop, LinearLayout llVertica,
      RecyclerView recyclerView, RelativeLayout rlContent, LinearLayout rlRecyclerView,
      ScrollView scrollView, ScrollView scrollViewNew, TextView tvAiReport, TextView tvCopy,
      TextView tvCover, TextView tvIcVip, TextView tvIcVip1, LinearLayout tvKeywordSelector,
      TextView tvLand, TextView tvMerge, ImageView tvMergeLoading, TextView tvNumber,
      TextView tvSensitive, LinearLayout tvStorySelector, TextView tvTextDel, TextView tvTextNum,
      TextView tvVertica, View viewEmpty, ImageView wait) {
    // The base class must be set up before the fields are assigned; each final field then takes
    // its own parameter exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.icLand = icLand;
    this.icVertica = icVertica;
    this.llAiTips = llAiTips;
    this.llAspectLand = llAspectLand;
    this.llContent = llContent;
    this.llDirection = llDirection;
    this.llLand = llLand;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llPointShow = llPointShow;
    this.llSelector = llSelector;
    this.llSensitive = llSensitive;
    this.llSensitiveCheck = llSensitiveCheck;
    this.llSensitiveOk = llSensitiveOk;
    this.llStop = llStop;
    this.llVertica = llVertica;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlRecyclerView = rlRecyclerView;
    this.scrollView = scrollView;
    this.scrollViewNew = scrollViewNew;
    this.tvAiReport = tvAiReport;
    this.tvCopy = tvCopy;
    this.tvCover = tvCover;
    this.tvIcVip = tvIcVip;
    this.tvIcVip1 = tvIcVip1;
    this.tvKeywordSelector = tvKeywordSelector;
    this.tvLand = tvLand;
    this.tvMerge = tvMerge;
    this.tvMergeLoading = tvMergeLoading;
    this.tvNumber = tvNumber;
    this.tvSensitive = tvSensitive;
    this.tvStorySelector = tvStorySelector;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.tvVertica = tvVertica;
    this.viewEmpty = viewEmpty;
    this.wait = wait;
  }

  @NonNull
  public static AiSeniorTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiSeniorTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Selects this layout by resource id, the same id that bind uses, so both paths yield the same
    // binding type; a null component is allowed.
    return ViewDataBinding.<AiSeniorTextVideoBinding>inflateInternal(inflater, R.layout.ai_senior_text_video, null, false, component);
  }

  @NonNull
  public static AiSeniorTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AiSeniorTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiSeniorTextVideoBinding>inflateInternal(inflater, R.layout.ai_senior_text_video, root, attachToRoot, component);
  }

  /**
   * Expects the root view of this layout and supplies the default component.
   */
  public static AiSeniorTextVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiSeniorTextVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general binding, which is cast to this type.
    return (AiSeniorTextVideoBinding)bind(component, view, R.layout.ai_senior_text_video);
  }
}
