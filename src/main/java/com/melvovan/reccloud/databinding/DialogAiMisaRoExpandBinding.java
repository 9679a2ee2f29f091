/*
 * Typed view holder for the dialog_ai_video_prompt_expand layout; the class name does not match
 * the layout name, so search by layout id when tracing it. It exposes four views as final fields,
 * among them an AIMisaRoEditText and a plain View named as a popup anchor. Its static factories
 * either inflate that layout or bind to an already inflated one. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent() and then delegate to ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText;

public abstract class DialogAiMisaRoExpandBinding extends ViewDataBinding {
  @NonNull
  public final AIMisaRoEditText etPrompt;

  @NonNull
  public final ImageView ivCollapse;

  @NonNull
  public final FrameLayout layoutSend;

  @NonNull
  public final View viewReferencePopupAnchor;

  /**
   * Fields are set once and stay final; etPrompt is typed as the custom AIMisaRoEditText, so the
   * layout must declare that class for the cast to succeed.
   */
  public DialogAiMisaRoExpandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AIMisaRoEditText etPrompt, ImageView ivCollapse,
      FrameLayout layoutSend, View viewReferencePopupAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPrompt = etPrompt;
    this.ivCollapse = ivCollapse;
    this.layoutSend = layoutSend;
    this.viewReferencePopupAnchor = viewReferencePopupAnchor;
  }

  @NonNull
  public static DialogAiMisaRoExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiMisaRoExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached because the parent is null and attachToRoot is false; the caller places
    // getRoot() itself.
    return ViewDataBinding.<DialogAiMisaRoExpandBinding>inflateInternal(inflater, R.layout.dialog_ai_video_prompt_expand, null, false, component);
  }

  @NonNull
  public static DialogAiMisaRoExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiMisaRoExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogAiMisaRoExpandBinding>inflateInternal(inflater, R.layout.dialog_ai_video_prompt_expand, root, attachToRoot, component);
  }

  public static DialogAiMisaRoExpandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiMisaRoExpandBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, so view must be the root of
    // dialog_ai_video_prompt_expand.
    return (DialogAiMisaRoExpandBinding)bind(component, view, R.layout.dialog_ai_video_prompt_expand);
  }
}
