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
 * Binding for R.layout.dialog_agent_advanced_creation_risk; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentAdvancedCreationRiskBinding extends ViewDataBinding {

  /**
   * The four views follow slot order 1 to 4 from the Impl, so parameter order must not change
   * independently of it.
   */
  protected DialogAgentAdvancedCreationRiskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvMessage,
      android.widget.TextView tvReconsider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvReconsider = tvReconsider;
  }

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvReconsider;

  @NonNull
  public static DialogAgentAdvancedCreationRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot is ignored and no parent layout params are applied.
    return ViewDataBinding.<DialogAgentAdvancedCreationRiskBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_risk, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgentAdvancedCreationRiskBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller must place into a dialog or container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false keep the view detached, so the XML root's layout attributes are not resolved
    // against a parent.
    return ViewDataBinding.<DialogAgentAdvancedCreationRiskBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_risk, null, false, component);
  }

  public static DialogAgentAdvancedCreationRiskBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_agent_advanced_creation_risk.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentAdvancedCreationRiskBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being this layout's root.
    return (DialogAgentAdvancedCreationRiskBinding)bind(component, view, R.layout.dialog_agent_advanced_creation_risk);
  }
}
