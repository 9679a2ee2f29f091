/*
 * Gives typed access to three views of layout_choose_language: the LinearLayout llLang and the
 * TextViews tvFree and tvLang. Bindings are made by inflating that layout or by binding a view
 * inflated from it. Overloads without a component argument supply DataBindingUtil's default
 * component and call the deprecated overloads. Those overloads call inflateInternal or bind with
 * R.layout.layout_choose_language.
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

public abstract class LayoutChooseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLang;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLang;

  /**
   * The concrete subclass supplies the views in the order llLang, tvFree, tvLang, which differs
   * from their array slot order.
   */
  public LayoutChooseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLang, TextView tvFree, TextView tvLang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLang = llLang;
    this.tvFree = tvFree;
    this.tvLang = tvLang;
  }

  @NonNull
  public static LayoutChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places binding.getRoot() itself.
    return ViewDataBinding.<LayoutChooseLanguageBinding>inflateInternal(inflater, R.layout.layout_choose_language, null, false, component);
  }

  @NonNull
  public static LayoutChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; otherwise root only shapes the layout
    // parameters.
    return ViewDataBinding.<LayoutChooseLanguageBinding>inflateInternal(inflater, R.layout.layout_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChooseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create, and the result is cast to
    // this type.
    return (LayoutChooseLanguageBinding)bind(component, view, R.layout.layout_choose_language);
  }
}
