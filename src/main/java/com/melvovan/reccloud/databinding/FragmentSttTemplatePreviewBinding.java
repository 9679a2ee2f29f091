/*
 * Declares the seven views of the fragment_stt_template_preview layout as final fields: a WebView,
 * a CursorAwareEditText, a FrameLayout, a NestedScrollView, a LinearLayout and two TextViews.
 * Every inflate overload resolves to ViewDataBinding.inflateInternal with that layout id, and
 * every bind overload resolves to ViewDataBinding.bind. Where no component is given,
 * DataBindingUtil's default component is filled in.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.CursorAwareEditText;

public abstract class FragmentSttTemplatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final CursorAwareEditText etContent;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final FrameLayout llEtContent;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final WebView webTemplatePreview;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * order; tvCharCount and tvMax share a type, and a swap between them would still compile.
   */
  public FragmentSttTemplatePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CursorAwareEditText etContent, LinearLayout llCount,
      FrameLayout llEtContent, NestedScrollView scrollContent, TextView tvCharCount, TextView tvMax,
      WebView webTemplatePreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.llCount = llCount;
    this.llEtContent = llEtContent;
    this.scrollContent = scrollContent;
    this.tvCharCount = tvCharCount;
    this.tvMax = tvMax;
    this.webTemplatePreview = webTemplatePreview;
  }

  @NonNull
  public static FragmentSttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, so root must not be null; with false,
    // root only supplies layout params.
    return ViewDataBinding.<FragmentSttTemplatePreviewBinding>inflateInternal(inflater, R.layout.fragment_stt_template_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSttTemplatePreviewBinding>inflateInternal(inflater, R.layout.fragment_stt_template_preview, null, false, component);
  }

  public static FragmentSttTemplatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSttTemplatePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_stt_template_preview.
    return (FragmentSttTemplatePreviewBinding)bind(component, view, R.layout.fragment_stt_template_preview);
  }
}
