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
 * Binding for R.layout.popup_agent_model_select; the fields are the views that the app code reaches through it.
 */
public abstract class PopupAgentModelSelectBinding extends ViewDataBinding {

  /**
   * Twelve views, four per row for advanced, basic, seedance and seedance20: a checked icon, a row
   * layout and a title. Parameters are ordered by id, and that order is not the same in every
   * group. iv_seedance20_checked (slot 3) sorts before iv_seedance_checked (slot 4) because '2'
   * sorts before '_'. layout_seedance (7) sorts before layout_seedance20 (8) because it is a
   * prefix.
   */
  protected PopupAgentModelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAdvancedChecked,
      android.widget.ImageView ivBasicChecked,
      android.widget.ImageView ivSeedance20Checked,
      android.widget.ImageView ivSeedanceChecked,
      android.widget.LinearLayout layoutAdvanced,
      android.widget.LinearLayout layoutBasic,
      android.widget.LinearLayout layoutSeedance,
      android.widget.LinearLayout layoutSeedance20,
      android.widget.TextView tvAdvancedTitle,
      android.widget.TextView tvBasicTitle,
      android.widget.TextView tvSeedance20Title,
      android.widget.TextView tvSeedanceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdvancedChecked = ivAdvancedChecked;
    this.ivBasicChecked = ivBasicChecked;
    this.ivSeedance20Checked = ivSeedance20Checked;
    this.ivSeedanceChecked = ivSeedanceChecked;
    this.layoutAdvanced = layoutAdvanced;
    this.layoutBasic = layoutBasic;
    this.layoutSeedance = layoutSeedance;
    this.layoutSeedance20 = layoutSeedance20;
    this.tvAdvancedTitle = tvAdvancedTitle;
    this.tvBasicTitle = tvBasicTitle;
    this.tvSeedance20Title = tvSeedance20Title;
    this.tvSeedanceTitle = tvSeedanceTitle;
  }

  @NonNull
  public final android.widget.ImageView ivAdvancedChecked;

  @NonNull
  public final android.widget.ImageView ivBasicChecked;

  /**
   * Slot 3, ahead of the seedance icon at slot 4.
   */
  @NonNull
  public final android.widget.ImageView ivSeedance20Checked;

  @NonNull
  public final android.widget.ImageView ivSeedanceChecked;

  @NonNull
  public final android.widget.LinearLayout layoutAdvanced;

  @NonNull
  public final android.widget.LinearLayout layoutBasic;

  /**
   * Slot 7, directly before layout_seedance20 at slot 8.
   */
  @NonNull
  public final android.widget.LinearLayout layoutSeedance;

  @NonNull
  public final android.widget.LinearLayout layoutSeedance20;

  @NonNull
  public final android.widget.TextView tvAdvancedTitle;

  @NonNull
  public final android.widget.TextView tvBasicTitle;

  /**
   * Slot 11, ahead of tvSeedanceTitle at slot 12, the same order as the icons.
   */
  @NonNull
  public final android.widget.TextView tvSeedance20Title;

  @NonNull
  public final android.widget.TextView tvSeedanceTitle;

  @NonNull
  public static PopupAgentModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAgentModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAgentModelSelectBinding>inflateInternal(inflater, R.layout.popup_agent_model_select, root, attachToRoot, component);
  }

  @NonNull
  public static PopupAgentModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAgentModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent. The caller attaches the returned root.
    return ViewDataBinding.<PopupAgentModelSelectBinding>inflateInternal(inflater, R.layout.popup_agent_model_select, null, false, component);
  }

  public static PopupAgentModelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAgentModelSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from popup_agent_model_select.
    return (PopupAgentModelSelectBinding)bind(component, view, R.layout.popup_agent_model_select);
  }
}
