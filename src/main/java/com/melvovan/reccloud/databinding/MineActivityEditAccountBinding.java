/*
 * Gives typed access to the views of the mine_activity_edit_account layout, either by inflating
 * that layout or by wrapping a view that already exists. Each inflate or bind overload without a
 * component argument fills in DataBindingUtil's default component and hands off to its deprecated
 * twin, which does the work. The fields are set once, in the constructor, and hold the head image,
 * its frame, three text views and the included toolbar's own binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.RoundImageView;

public abstract class MineActivityEditAccountBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final RelativeLayout ivVipFrame;

  @NonNull
  public final TextView tvLoginout;

  @NonNull
  public final TextView tvUnregstier;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Stores views that a subclass has already resolved; _localFieldCount goes to ViewDataBinding,
   * which uses it to size its table of observed fields.
   */
  public MineActivityEditAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivHead, RelativeLayout ivVipFrame, TextView tvLoginout, TextView tvUnregstier,
      TextView tvUsername, MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivVipFrame = ivVipFrame;
    this.tvLoginout = tvLoginout;
    this.tvUnregstier = tvUnregstier;
    this.tvUsername = tvUsername;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static MineActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated hierarchy comes back unattached, and
    // the caller places binding.getRoot() itself.
    return ViewDataBinding.<MineActivityEditAccountBinding>inflateInternal(inflater, R.layout.mine_activity_edit_account, null, false, component);
  }

  @NonNull
  public static MineActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root during inflation; with false, root
    // only supplies layout parameters.
    return ViewDataBinding.<MineActivityEditAccountBinding>inflateInternal(inflater, R.layout.mine_activity_edit_account, root, attachToRoot, component);
  }

  public static MineActivityEditAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityEditAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from mine_activity_edit_account, since that
    // layout id decides which binding class is built.
    return (MineActivityEditAccountBinding)bind(component, view, R.layout.mine_activity_edit_account);
  }
}
