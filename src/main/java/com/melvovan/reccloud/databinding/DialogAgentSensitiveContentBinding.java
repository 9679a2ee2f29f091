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
 * Binding for R.layout.dialog_agent_sensitive_content; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentSensitiveContentBinding extends ViewDataBinding {

  /**
   * Views arrive in slot order 1 to 8 as cast by the Impl. Keep the parameter and assignment order
   * in step with its slot table.
   */
  protected DialogAgentSensitiveContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout layoutAdvancedCreation,
      android.widget.TextView tvAccountTips,
      android.widget.TextView tvAdvancedAction,
      android.widget.TextView tvAdvancedDesc,
      android.widget.TextView tvCancel,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvReplacement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutAdvancedCreation = layoutAdvancedCreation;
    this.tvAccountTips = tvAccountTips;
    this.tvAdvancedAction = tvAdvancedAction;
    this.tvAdvancedDesc = tvAdvancedDesc;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvReplacement = tvReplacement;
  }

  /**
   * Every field is final and set once in the constructor, so a binding always refers to the views
   * of the one layout it was built from.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout layoutAdvancedCreation;

  @NonNull
  public final android.widget.TextView tvAccountTips;

  @NonNull
  public final android.widget.TextView tvAdvancedAction;

  @NonNull
  public final android.widget.TextView tvAdvancedDesc;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvReplacement;

  /**
   * A non-null root with attachToRoot false supplies layout params only. Pass true to add the
   * inflated root to it.
   */
  @NonNull
  public static DialogAgentSensitiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentSensitiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAgentSensitiveContentBinding>inflateInternal(inflater, R.layout.dialog_agent_sensitive_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root element are not applied.
   */
  @NonNull
  public static DialogAgentSensitiveContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentSensitiveContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAgentSensitiveContentBinding>inflateInternal(inflater, R.layout.dialog_agent_sensitive_content, null, false, component);
  }

  /**
   * The view must be the root inflated from dialog_agent_sensitive_content. The result is cast to
   * this type.
   */
  public static DialogAgentSensitiveContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentSensitiveContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAgentSensitiveContentBinding)bind(component, view, R.layout.dialog_agent_sensitive_content);
  }
}
