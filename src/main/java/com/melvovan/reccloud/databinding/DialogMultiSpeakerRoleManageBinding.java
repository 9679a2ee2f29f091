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
 * Binding for R.layout.dialog_multi_speaker_role_manage; the fields are the views that the app code reaches through it.
 */
public abstract class DialogMultiSpeakerRoleManageBinding extends ViewDataBinding {

  /**
   * The argument order matches the slots in the concrete binding: ivBack 1, reTimbre 2, tvAdd 3. A
   * reorder must be mirrored there.
   */
  protected DialogMultiSpeakerRoleManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack,
      androidx.recyclerview.widget.RecyclerView reTimbre,
      android.widget.TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.reTimbre = reTimbre;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * This is the RecyclerView with id re_timbre. The field keeps the camel-case form of that id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reTimbre;

  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public static DialogMultiSpeakerRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiSpeakerRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiSpeakerRoleManageBinding>inflateInternal(inflater, R.layout.dialog_multi_speaker_role_manage, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMultiSpeakerRoleManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiSpeakerRoleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiSpeakerRoleManageBinding>inflateInternal(inflater, R.layout.dialog_multi_speaker_role_manage, null, false, component);
  }

  public static DialogMultiSpeakerRoleManageBinding bind(@NonNull View view) {
    // The view must be the root of dialog_multi_speaker_role_manage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMultiSpeakerRoleManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, so it only fits views inflated from this layout.
    return (DialogMultiSpeakerRoleManageBinding)bind(component, view, R.layout.dialog_multi_speaker_role_manage);
  }
}
