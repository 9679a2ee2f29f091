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
 * Binding for R.layout.popup_ai_video_model_select; the fields are the views that the app code reaches through it.
 */
public abstract class PopupAiVideoModelSelectBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once here. Subclasses must pass the views in the same order as
   * their slot table.
   */
  protected PopupAiVideoModelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSeedance20Checked,
      android.widget.ImageView ivSeedanceChecked,
      android.widget.LinearLayout layoutAdvanced,
      android.widget.LinearLayout layoutBasic,
      android.widget.LinearLayout layoutSeedance,
      android.widget.LinearLayout layoutSeedance20,
      android.widget.TextView tvSeedance20Title,
      android.widget.TextView tvSeedanceTitle) {
    // _localFieldCount is the number of observed fields. PopupAiVideoModelSelectBindingImpl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSeedance20Checked = ivSeedance20Checked;
    this.ivSeedanceChecked = ivSeedanceChecked;
    this.layoutAdvanced = layoutAdvanced;
    this.layoutBasic = layoutBasic;
    this.layoutSeedance = layoutSeedance;
    this.layoutSeedance20 = layoutSeedance20;
    this.tvSeedance20Title = tvSeedance20Title;
    this.tvSeedanceTitle = tvSeedanceTitle;
  }

  @NonNull
  public final android.widget.ImageView ivSeedance20Checked;

  @NonNull
  public final android.widget.ImageView ivSeedanceChecked;

  @NonNull
  public final android.widget.LinearLayout layoutAdvanced;

  @NonNull
  public final android.widget.LinearLayout layoutBasic;

  @NonNull
  public final android.widget.LinearLayout layoutSeedance;

  @NonNull
  public final android.widget.LinearLayout layoutSeedance20;

  @NonNull
  public final android.widget.TextView tvSeedance20Title;

  @NonNull
  public final android.widget.TextView tvSeedanceTitle;

  /**
   * With a parent and attachToRoot false, the parent resolves the root's layout params, but the
   * view is not added to it.
   */
  @NonNull
  public static PopupAiVideoModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overloads take an explicit component. The other overloads forward here with the
   * default component.
   */
  @Deprecated
  @NonNull
  public static PopupAiVideoModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupAiVideoModelSelectBinding>inflateInternal(inflater, R.layout.popup_ai_video_model_select, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have no container to resolve against.
   */
  @NonNull
  public static PopupAiVideoModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupAiVideoModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupAiVideoModelSelectBinding>inflateInternal(inflater, R.layout.popup_ai_video_model_select, null, false, component);
  }

  /**
   * The view must be the root of popup_ai_video_model_select, or the lookup in bind does not yield
   * this type.
   */
  public static PopupAiVideoModelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAiVideoModelSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id matching this binding's layout.
    return (PopupAiVideoModelSelectBinding)bind(component, view, R.layout.popup_ai_video_model_select);
  }
}
