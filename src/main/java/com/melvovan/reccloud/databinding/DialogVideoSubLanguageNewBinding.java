/*
 * Typed holder for the dialog_video_sub_language_new layout. It exposes the close button and the
 * binding of a nested language-chooser layout, not a plain view. The inflate and bind overloads
 * use this layout's resource ID and end in inflateInternal or the base bind.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogVideoSubLanguageNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * A child binding rather than a View; its own views are reached through its fields, and its root
   * is the view placed by the include.
   */
  @NonNull
  public final ViewSubtitlesLangChooseBinding langLayout;

  /**
   * langLayout must be the binding of the included view_subtitles_lang_choose tree; the subclass
   * registers it as a contained binding after this call.
   */
  public DialogVideoSubLanguageNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, ViewSubtitlesLangChooseBinding langLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.langLayout = langLayout;
  }

  @NonNull
  public static DialogVideoSubLanguageNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVideoSubLanguageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubLanguageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoSubLanguageNewBinding>inflateInternal(inflater, R.layout.dialog_video_sub_language_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVideoSubLanguageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach means the dialog's root takes no layout params from a parent.
    return ViewDataBinding.<DialogVideoSubLanguageNewBinding>inflateInternal(inflater, R.layout.dialog_video_sub_language_new, null, false, component);
  }

  public static DialogVideoSubLanguageNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoSubLanguageNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_video_sub_language_new.
    return (DialogVideoSubLanguageNewBinding)bind(component, view, R.layout.dialog_video_sub_language_new);
  }
}
