/*
 * Gives typed access to the mine_activity_un_register layout's views: a check icon and its
 * LinearLayout, a text view, a plain View and the toolbar's nested binding. Callers get an
 * instance by inflating the layout or by binding a view that is already inflated. Overloads
 * without a component take DataBindingUtil's default and forward to the deprecated ones, which
 * pass the layout id to ViewDataBinding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class MineActivityUnRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final TextView tvCancelAccount;

  /**
   * Typed only as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Each field is final and set here once; _localFieldCount goes on to the parent unchanged.
   */
  public MineActivityUnRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, LinearLayout llCheck, TextView tvCancelAccount,
      View vBottom, MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.tvCancelAccount = tvCancelAccount;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static MineActivityUnRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root is not yet in any view tree.
    return ViewDataBinding.<MineActivityUnRegisterBinding>inflateInternal(inflater, R.layout.mine_activity_un_register, null, false, component);
  }

  @NonNull
  public static MineActivityUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityUnRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the hierarchy to root; false uses root only for layout parameters.
    return ViewDataBinding.<MineActivityUnRegisterBinding>inflateInternal(inflater, R.layout.mine_activity_un_register, root, attachToRoot, component);
  }

  public static MineActivityUnRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityUnRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view from this layout; a view from another layout
    // makes the cast unsound.
    return (MineActivityUnRegisterBinding)bind(component, view, R.layout.mine_activity_un_register);
  }
}
