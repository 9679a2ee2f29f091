/*
 * Gives typed access to four views of the dialog_multi_vt_manage_bottom_role layout: flContent,
 * ivSure, reRoles and a plain View named view. The static inflate and bind factories all resolve
 * to R.layout.dialog_multi_vt_manage_bottom_role. The factories without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads. The fields are final and
 * filled only by the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class DialogMultiVtManageBottomRoleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivSure;

  @NonNull
  public final RecyclerView reRoles;

  @NonNull
  public final View view;

  /**
   * Called by the concrete subclass with views it has already cast from the inflated hierarchy.
   * The order of the parameters, not the view ids, decides which field each view lands in.
   */
  public DialogMultiVtManageBottomRoleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContent, ImageView ivSure, RecyclerView reRoles,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivSure = ivSure;
    this.reRoles = reRoles;
    this.view = view;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DialogMultiVtManageBottomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMultiVtManageBottomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMultiVtManageBottomRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_vt_manage_bottom_role, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static DialogMultiVtManageBottomRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMultiVtManageBottomRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMultiVtManageBottomRoleBinding>inflateInternal(inflater, R.layout.dialog_multi_vt_manage_bottom_role, null, false, component);
  }

  /**
   * Use this for a view that is already inflated. It creates no new views.
   */
  public static DialogMultiVtManageBottomRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMultiVtManageBottomRoleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's class.
    return (DialogMultiVtManageBottomRoleBinding)bind(component, view, R.layout.dialog_multi_vt_manage_bottom_role);
  }
}
