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
 * Binding for R.layout.dialog_agent_advanced_creation_yearly_vip_required; the fields are the views that the app code reaches through it.
 */
public abstract class DialogAgentAdvancedCreationYearlyVipRequiredBinding extends ViewDataBinding {

  /**
   * Only two views are exposed. Argument order must follow the Impl's bindings indexes.
   */
  protected DialogAgentAdvancedCreationYearlyVipRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvUpgrade = tvUpgrade;
  }

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvUpgrade;

  @NonNull
  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the DataBindingUtil default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot matters only with a non-null root. Without one, the view is returned detached
    // and without parent layout params.
    return ViewDataBinding.<DialogAgentAdvancedCreationYearlyVipRequiredBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_yearly_vip_required, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so attaching the root view is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means layout attributes on the XML root are not resolved against any parent.
    return ViewDataBinding.<DialogAgentAdvancedCreationYearlyVipRequiredBinding>inflateInternal(inflater, R.layout.dialog_agent_advanced_creation_yearly_vip_required, null, false, component);
  }

  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding bind(@NonNull View view) {
    // For a view already inflated from dialog_agent_advanced_creation_yearly_vip_required.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgentAdvancedCreationYearlyVipRequiredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view is the root of this layout.
    return (DialogAgentAdvancedCreationYearlyVipRequiredBinding)bind(component, view, R.layout.dialog_agent_advanced_creation_yearly_vip_required);
  }
}
