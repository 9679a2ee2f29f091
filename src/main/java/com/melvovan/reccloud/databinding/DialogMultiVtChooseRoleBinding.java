/*
 * Holds direct references to the ten views of the dialog_multi_vt_choose_role layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.dialog_multi_vt_choose_role. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. The view fields are final and set
 * once, by a subclass constructor that has already located the views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class DialogMultiVtChooseRoleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llRoleBottom;

  @NonNull
  public final LinearLayout llRoleTop;

  @NonNull
  public final LinearLayout llRoles;

  @NonNull
  public final RecyclerView reRoles;

  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final GradientTextView tvNameBottom;

  /**
   * Takes views that were already found in the inflated hierarchy and stores them unchanged.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * tracks.
   */
  public DialogMultiVtChooseRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, ImageView ivVoice, ImageView ivVoiceBottom, LinearLayout llContent,
      LinearLayout llRoleBottom, LinearLayout llRoleTop, LinearLayout llRoles,
      RecyclerView reRoles, GradientTextView tvName, GradientTextView tvNameBottom) {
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

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the returned root view
   * is not added to it.
   */
  @NonNull
  public static DialogMultiVtChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMultiVtChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiVtChooseRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_vt_choose_role, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the root stays
   * detached until the caller adds it.
   */
  @NonNull
  public static DialogMultiVtChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMultiVtChooseRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiVtChooseRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_vt_choose_role, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogMultiVtChooseRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMultiVtChooseRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is typed as ViewDataBinding, so the cast narrows it to this class.
    return (DialogMultiVtChooseRoleBinding)bind(component, view, R.layout.dialog_multi_vt_choose_role);
  }
}
