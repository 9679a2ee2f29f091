/*
 * Holds typed references to the four views of the item_stt_result_trans_language layout: two
 * ImageViews, a LinearLayout and a GradientTextViewEnable. It also offers static factories that
 * inflate that layout or bind an existing view to it. The non-deprecated inflate and bind
 * overloads only add DataBindingUtil's default component and forward to the deprecated ones. Those
 * call ViewDataBinding's inflateInternal or bind with the layout id. The fields are set once in
 * the constructor, which a subclass calls with views already cast from its mapped array.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemSttResultTransLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivTranslated;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GradientTextViewEnable tvLanguage;

  /**
   * The view arguments arrive already cast; _localFieldCount goes straight to ViewDataBinding, and
   * the subclass passes 0 because nothing observable is tracked.
   */
  public ItemSttResultTransLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel, ImageView ivTranslated, LinearLayout llContent, GradientTextViewEnable tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivTranslated = ivTranslated;
    this.llContent = llContent;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public static ItemSttResultTransLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSttResultTransLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSttResultTransLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view only takes its layout params from root and is not added to
    // it; root may be null.
    return ViewDataBinding.<ItemSttResultTransLanguageBinding>inflateInternal(inflater, R.layout.item_stt_result_trans_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSttResultTransLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSttResultTransLanguageBinding>inflateInternal(inflater, R.layout.item_stt_result_trans_language, null, false, component);
  }

  public static ItemSttResultTransLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSttResultTransLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding mapper which binding class to build for view, and the result
    // is then cast to this type.
    return (ItemSttResultTransLanguageBinding)bind(component, view, R.layout.item_stt_result_trans_language);
  }
}
