/*
 * Gives typed access to the id-bearing views of the activity_custom_img_to_video layout, plus the
 * binding of an included toolbar layout. It also offers static factories to inflate that layout or
 * wrap a view that already holds it. All inflate overloads end in ViewDataBinding.inflateInternal
 * and both bind overloads in ViewDataBinding.bind, each using
 * R.layout.activity_custom_img_to_video. So the layout this class inflates is found by that id,
 * not by the class name. Each field is final and set once by the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.QuaveRioSwitchView;

/**
 * Abstract; inflate or bind returns the subclass instance that fills these fields.
 */
public abstract class ActivityCustomBraraRelBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final CardView flImg;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCostTips;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llAiOptimize;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llBottomArea;

  @NonNull
  public final LinearLayout llConfigBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llWatermarkCard;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final QuaveRioSwitchView switchWatermark;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvAspectRatioChip;

  @NonNull
  public final TextView tvAudio;

  /**
   * Despite the tv prefix this is a LinearLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final LinearLayout tvAudioChip;

  @NonNull
  public final TextView tvDurationChip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvResolutionChip;

  @NonNull
  public final TextView tvSensitive;

  /**
   * Despite the tv prefix this is an ImageView, not a text view.
   */
  @NonNull
  public final ImageView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  /**
   * A binding object for an included layout rather than a View. Its views are reached through its
   * own fields, and its root through getRoot().
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  @NonNull
  public final View viewEmpty;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding, then stores the 34
   * references. Many neighbours share a type, such as the ten LinearLayouts in a row, so the
   * caller's order must match exactly; a swap would compile and still bind the wrong view.
   */
  public ActivityCustomBraraRelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, CardView flImg, ImageView icVip, ImageView ivAudio,
      ImageView ivCostTips, ImageView ivImg, ImageView ivReplace, ImageView ivUpload,
      LinearLayout llAiOptimize, LinearLayout llAiTips, LinearLayout llBottomArea,
      LinearLayout llConfigBar, LinearLayout llContent, LinearLayout llFree, LinearLayout llMerge,
      LinearLayout llPoint, LinearLayout llSensitive, LinearLayout llWatermarkCard,
      RelativeLayout rlBottom, QuaveRioSwitchView switchWatermark, TextView tvAiReport,
      TextView tvAspectRatioChip, TextView tvAudio, LinearLayout tvAudioChip,
      TextView tvDurationChip, TextView tvMerge, TextView tvNumber, TextView tvRecommend,
      TextView tvResolutionChip, TextView tvSensitive, ImageView tvTextDel, TextView tvTextNum,
      MainViewToolbarBBinding vToolbar, View viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.flImg = flImg;
    this.icVip = icVip;
    this.ivAudio = ivAudio;
    this.ivCostTips = ivCostTips;
    this.ivImg = ivImg;
    this.ivReplace = ivReplace;
    this.ivUpload = ivUpload;
    this.llAiOptimize = llAiOptimize;
    this.llAiTips = llAiTips;
    this.llBottomArea = llBottomArea;
    this.llConfigBar = llConfigBar;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llSensitive = llSensitive;
    this.llWatermarkCard = llWatermarkCard;
    this.rlBottom = rlBottom;
    this.switchWatermark = switchWatermark;
    this.tvAiReport = tvAiReport;
    this.tvAspectRatioChip = tvAspectRatioChip;
    this.tvAudio = tvAudio;
    this.tvAudioChip = tvAudioChip;
    this.tvDurationChip = tvDurationChip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvResolutionChip = tvResolutionChip;
    this.tvSensitive = tvSensitive;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.vToolbar = vToolbar;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(). root is the parent only when attachToRoot is true;
   * otherwise it only supplies layout parameters.
   */
  @NonNull
  public static ActivityCustomBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the three-argument form delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomBraraRelBinding>inflateInternal(inflater, R.layout.activity_custom_img_to_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not applied until the view is
   * attached.
   */
  @NonNull
  public static ActivityCustomBraraRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomBraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomBraraRelBinding>inflateInternal(inflater, R.layout.activity_custom_img_to_video, null, false, component);
  }

  /**
   * Wraps a view that already contains this layout; pass the layout's root.
   */
  public static ActivityCustomBraraRelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomBraraRelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the img-to-video layout id and casts it to this type.
    return (ActivityCustomBraraRelBinding)bind(component, view, R.layout.activity_custom_img_to_video);
  }
}
