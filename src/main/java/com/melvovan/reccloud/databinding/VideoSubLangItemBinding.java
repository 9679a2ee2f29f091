/*
 * Exposes the views of the video_sub_lang_item layout as typed final fields: two LinearLayouts,
 * two TextViews and a GradientTextView from the app's customview package. An instance comes either
 * from inflating that layout through an inflate overload or from wrapping an existing tree with
 * bind. The component-less overloads pass DataBindingUtil's default component to the
 * component-taking ones.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class VideoSubLangItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvLangName;

  /**
   * Typed as the custom GradientTextView, unlike the plain TextView fields above it.
   */
  @NonNull
  public final GradientTextView tvLangNameChoose;

  /**
   * The views are only stored; the subclass decides which inflated view becomes each argument.
   */
  public VideoSubLangItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLanguage, LinearLayout llText, TextView tvCreate, TextView tvLangName,
      GradientTextView tvLangNameChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLanguage = llLanguage;
    this.llText = llText;
    this.tvCreate = tvCreate;
    this.tvLangName = tvLangName;
    this.tvLangNameChoose = tvLangNameChoose;
  }

  @NonNull
  public static VideoSubLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSubLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
    // root view.
    return ViewDataBinding.<VideoSubLangItemBinding>inflateInternal(inflater, R.layout.video_sub_lang_item, null, false, component);
  }

  @NonNull
  public static VideoSubLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoSubLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, attachToRoot decides whether the new tree is added to it straight away.
    return ViewDataBinding.<VideoSubLangItemBinding>inflateInternal(inflater, R.layout.video_sub_lang_item, root, attachToRoot, component);
  }

  public static VideoSubLangItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoSubLangItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from video_sub_lang_item.
    return (VideoSubLangItemBinding)bind(component, view, R.layout.video_sub_lang_item);
  }
}
