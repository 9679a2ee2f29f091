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
 * Binding for R.layout.dialog_agent_advanced_creation_agreement; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentAdvancedCreationAgreementBinding extends ViewDataBinding {

  /**
   * Views arrive already cast by the subclass in slot order 1 to 6. Argument order must match the
   * Impl's bindings indexes.
   */
  protected DialogAgentAdvancedCreationAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAgreementCheck,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout layoutAgreementCheck,
      androidx.core.widget.NestedScrollView scrollAgreement,
      android.widget.TextView tvAgreementCheck,
      android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAgreementCheck = ivAgreementCheck;
    this.ivClose = ivClose;
    this.layoutAgreementCheck = layoutAgreementCheck;
    this.scrollAgreement = scrollAgreement;
    this.tvAgreementCheck = tvAgreementCheck;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public final android.widget.ImageView ivAgreementCheck;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout layoutAgreementCheck;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollAgreement;

  @NonNull
  public final android.widget.TextView tvAgreementCheck;

  @NonNull
  public final android.widget.TextView tvSubmit;

  @NonNull
  public static DialogAgentAdvancedCreationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root. With a null root, the inflated view has
    // no parent layout params.
    return ViewDataBinding.<DialogAgentAdvancedCreationAgreementBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgentAdvancedCreationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root to a container or dialog
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false here mean the layout root's XML layout params are not applied to any
    // parent.
    return ViewDataBinding.<DialogAgentAdvancedCreationAgreementBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_agreement, null, false, component);
  }

  public static DialogAgentAdvancedCreationAgreementBinding bind(@NonNull View view) {
    // For views already inflated from dialog_agent_advanced_creation_agreement, such as a dialog
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentAdvancedCreationAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view is the root of this layout.
    return (DialogAgentAdvancedCreationAgreementBinding)bind(component, view, R.layout.dialog_agent_advanced_creation_agreement);
  }
}
