/*
 * Exposes the fourteen views of the video_sub_lang_item_mul layout as typed final fields: six
 * LinearLayouts, three ImageViews, two GradientTextViews and three TextViews. The static inflate
 * overloads build a fresh view tree from that layout, and bind wraps a tree already inflated from
 * it. Overloads without a component argument pass DataBindingUtil's default component on to the
 * ones that take it. The subclass decides which inflated view feeds each constructor parameter.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class VideoSubLangItemMulBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llMul;

  @NonNull
  public final LinearLayout llSingle;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTextSingle;

  /**
   * Typed ImageView although the name begins with tv, and so are tvCreateSingle and
   * tvCreateSource, so TextView calls are not available on them.
   */
  @NonNull
  public final ImageView tvCreate;

  @NonNull
  public final ImageView tvCreateSingle;

  @NonNull
  public final ImageView tvCreateSource;

  @NonNull
  public final TextView tvLangName;

  /**
   * tvLangNameChoose and tvLangNameChooseSingle use the custom GradientTextView class instead of a
   * plain TextView.
   */
  @NonNull
  public final GradientTextView tvLangNameChoose;

  @NonNull
  public final GradientTextView tvLangNameChooseSingle;

  @NonNull
  public final TextView tvLangNameSingle;

  @NonNull
  public final TextView tvLangNameSource;

  /**
   * Parameters arrive in field order and are only stored, and the local field count is handed to
   * the base class.
   */
  public VideoSubLangItemMulBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLanguage, LinearLayout llMul, LinearLayout llSingle, LinearLayout llSource,
      LinearLayout llText, LinearLayout llTextSingle, ImageView tvCreate, ImageView tvCreateSingle,
      ImageView tvCreateSource, TextView tvLangName, GradientTextView tvLangNameChoose,
      GradientTextView tvLangNameChooseSingle, TextView tvLangNameSingle,
      TextView tvLangNameSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLanguage = llLanguage;
    this.llMul = llMul;
    this.llSingle = llSingle;
    this.llSource = llSource;
    this.llText = llText;
    this.llTextSingle = llTextSingle;
    this.tvCreate = tvCreate;
    this.tvCreateSingle = tvCreateSingle;
    this.tvCreateSource = tvCreateSource;
    this.tvLangName = tvLangName;
    this.tvLangNameChoose = tvLangNameChoose;
    this.tvLangNameChooseSingle = tvLangNameChooseSingle;
    this.tvLangNameSingle = tvLangNameSingle;
    this.tvLangNameSource = tvLangNameSource;
  }

  @NonNull
  public static VideoSubLangItemMulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSubLangItemMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, leaving the caller to attach
    // the root view.
    return ViewDataBinding.<VideoSubLangItemMulBinding>inflateInternal(inflater, R.layout.video_sub_lang_item_mul, null, false, component);
  }

  @NonNull
  public static VideoSubLangItemMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSubLangItemMulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent, attachToRoot decides whether the inflated root is added to it straight away,
    // and either way the parent's layout params apply.
    return ViewDataBinding.<VideoSubLangItemMulBinding>inflateInternal(inflater, R.layout.video_sub_lang_item_mul, root, attachToRoot, component);
  }

  public static VideoSubLangItemMulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSubLangItemMulBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating a new one.
    return (VideoSubLangItemMulBinding)bind(component, view, R.layout.video_sub_lang_item_mul);
  }
}
