/*
 * Exposes the views of the fragment_text_video_long_generate layout as final typed fields, plus
 * static helpers that inflate that layout or attach to a tree already inflated from it. The
 * inflate overloads all end in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads go through the base bind and cast. This binding covers more than the plain long-text
 * binding: a scroll container, a watermark switch and card, AI tip and optimize areas, and a
 * config bar of chip TextViews take the place of the two RecyclerViews. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import com.melvovan.reccloud.customview.QuaveRioSwitchView;

public abstract class FragmentTextVideoLongGenerateBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivSensitiveClose;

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
  public final LinearLayout llSensitiveToast;

  @NonNull
  public final LinearLayout llWatermarkCard;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The scroll container wrapping the content area; callers scroll through this reference rather
   * than through the root.
   */
  @NonNull
  public final ScrollView scrollContent;

  /**
   * A custom view type from the app's customview package, so its state API comes from that class
   * rather than from a platform widget.
   */
  @NonNull
  public final QuaveRioSwitchView switchWatermark;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvAspectRatioChip;

  @NonNull
  public final TextView tvDurationChip;

  @NonNull
  public final TextView tvIcVip;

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

  @NonNull
  public final TextView tvStepTips;

  /**
   * Typed as ImageView in this layout, while the field of the same name in the other text-video
   * bindings is a TextView; code shared across these bindings cannot treat it as a TextView here.
   */
  @NonNull
  public final ImageView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvWatermarkChip;

  @NonNull
  public final TextView tvWatermarkTitle;

  /**
   * Receives the 30 views in alphabetical field order from the subclass and stores each one once.
   * _localFieldCount tells the base class how many observable fields to watch.
   */
  public FragmentTextVideoLongGenerateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, ImageView ivSensitiveClose,
      LinearLayout llAiOptimize, LinearLayout llAiTips, LinearLayout llBottomArea,
      LinearLayout llConfigBar, LinearLayout llContent, LinearLayout llFree, LinearLayout llMerge,
      LinearLayout llPoint, LinearLayout llSensitive, LinearLayout llSensitiveToast,
      LinearLayout llWatermarkCard, RelativeLayout rlBottom, ScrollView scrollContent,
      QuaveRioSwitchView switchWatermark, TextView tvAiReport, TextView tvAspectRatioChip,
      TextView tvDurationChip, TextView tvIcVip, TextView tvMerge, TextView tvNumber,
      TextView tvRecommend, TextView tvResolutionChip, TextView tvSensitive, TextView tvStepTips,
      ImageView tvTextDel, TextView tvTextNum, TextView tvWatermarkChip,
      TextView tvWatermarkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivSensitiveClose = ivSensitiveClose;
    this.llAiOptimize = llAiOptimize;
    this.llAiTips = llAiTips;
    this.llBottomArea = llBottomArea;
    this.llConfigBar = llConfigBar;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llSensitive = llSensitive;
    this.llSensitiveToast = llSensitiveToast;
    this.llWatermarkCard = llWatermarkCard;
    this.rlBottom = rlBottom;
    this.scrollContent = scrollContent;
    this.switchWatermark = switchWatermark;
    this.tvAiReport = tvAiReport;
    this.tvAspectRatioChip = tvAspectRatioChip;
    this.tvDurationChip = tvDurationChip;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvResolutionChip = tvResolutionChip;
    this.tvSensitive = tvSensitive;
    this.tvStepTips = tvStepTips;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
    this.tvWatermarkChip = tvWatermarkChip;
    this.tvWatermarkTitle = tvWatermarkTitle;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the root to a container.
   */
  @NonNull
  public static FragmentTextVideoLongGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this from a fragment's view creation: root provides layout params, and attachToRoot false
   * leaves adding the view to the host.
   */
  @NonNull
  public static FragmentTextVideoLongGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoLongGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads converge here, and the layout id selects which binding the inflater
    // produces.
    return ViewDataBinding.<FragmentTextVideoLongGenerateBinding>inflateInternal(inflater, R.layout.fragment_text_video_long_generate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoLongGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextVideoLongGenerateBinding>inflateInternal(inflater, R.layout.fragment_text_video_long_generate, null, false, component);
  }

  /**
   * Attaches to an existing view tree of this layout rather than inflating a new one.
   */
  public static FragmentTextVideoLongGenerateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextVideoLongGenerateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base bind result to this binding type.
    return (FragmentTextVideoLongGenerateBinding)bind(component, view, R.layout.fragment_text_video_long_generate);
  }
}
