package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.dialog_multi_tts_choose_role; the fields are the views that the app code reaches through it.
 */
public abstract class DialogMultiTtsChooseRoleBinding extends ViewDataBinding {

  /**
   * The argument order must match the bindings[] slot order the concrete subclass passes.
   * llContent, llRoleBottom, llRoleTop and llRoles are all LinearLayout, and ivVoice and
   * ivVoiceBottom are both ImageView. A reorder among same-typed views casts cleanly but binds the
   * wrong views.
   */
  protected DialogMultiTtsChooseRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flContent,
      android.widget.ImageView ivVoice,
      android.widget.ImageView ivVoiceBottom,
      android.widget.LinearLayout llContent,
      android.widget.LinearLayout llRoleBottom,
      android.widget.LinearLayout llRoleTop,
      android.widget.LinearLayout llRoles,
      androidx.recyclerview.widget.RecyclerView reRoles,
      android.widget.TextView tvName,
      com.melvovan.reccloud.customview.GradientTextView tvNameBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivVoice = ivVoice;
    this.ivVoiceBottom = ivVoiceBottom;
    this.llContent = llContent;
    this.llRoleBottom = llRoleBottom;
    this.llRoleTop = llRoleTop;
    this.llRoles = llRoles;
    this.reRoles = reRoles;
    this.tvName = tvName;
    this.tvNameBottom = tvNameBottom;
  }

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.widget.ImageView ivVoice;

  @NonNull
  public final android.widget.ImageView ivVoiceBottom;

  @NonNull
  public final android.widget.LinearLayout llContent;

  @NonNull
  public final android.widget.LinearLayout llRoleBottom;

  @NonNull
  public final android.widget.LinearLayout llRoleTop;

  @NonNull
  public final android.widget.LinearLayout llRoles;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reRoles;

  /**
   * tvName is a plain TextView, while its bottom counterpart is a GradientTextView.
   */
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * This field has a different type from tvName, so the two cannot share handling that needs
   * GradientTextView.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.GradientTextView tvNameBottom;

  @NonNull
  public static DialogMultiTtsChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiTtsChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiTtsChooseRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_tts_choose_role, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMultiTtsChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiTtsChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiTtsChooseRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_tts_choose_role, null, false, component);
  }

  public static DialogMultiTtsChooseRoleBinding bind(@NonNull View view) {
    // The view must be the root of dialog_multi_tts_choose_role.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMultiTtsChooseRoleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to DialogMultiTtsChooseRoleBinding, so it only fits views inflated from
    // this layout.
    return (DialogMultiTtsChooseRoleBinding)bind(component, view, R.layout.dialog_multi_tts_choose_role);
  }
}
