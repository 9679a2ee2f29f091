/*
 * Abstract binding for the language choice item, holding its LinearLayout container and
 * GradientTextViewEnable label as final fields. Callers get an instance through the static bind
 * and inflate overloads, which all target item_vt_choose_language. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * delegate to ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemVtChooseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GradientTextViewEnable tvLanguage;

  public ItemVtChooseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, GradientTextViewEnable tvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvLanguage = tvLanguage;
  }

  public static ItemVtChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVtChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVtChooseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing a binding for item_vt_choose_language, so
    // the view passed in should be the root of that layout.
    return (ItemVtChooseLanguageBinding)bind(component, view, R.layout.item_vt_choose_language);
  }

  @Deprecated
  @NonNull
  public static ItemVtChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return (ItemVtChooseLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vt_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVtChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVtChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemVtChooseLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_vt_choose_language, null, false, component);
  }
}
