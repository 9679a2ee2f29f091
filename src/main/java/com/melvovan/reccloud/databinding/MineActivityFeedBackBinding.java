/*
 * Exposes the mine_activity_feed_back layout's views as typed fields: two EditText inputs, a
 * RecyclerView, two text views, a LinearLayout container and the toolbar's nested binding. An
 * instance comes from inflating the layout or from binding an existing view. The plain inflate and
 * bind overloads fill in DataBindingUtil's default component and forward to the deprecated
 * overloads that take one.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class MineActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText edMsg;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final RecyclerView rvImageRecycler;

  @NonNull
  public final TextView tvPhotoNumTips;

  @NonNull
  public final TextView tvSend;

  /**
   * Holds the binding of an included layout, not a View, so the toolbar's own views are reached
   * through its fields.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Assigns each resolved view exactly once; the fields are final and annotated non-null, so a
   * subclass must pass them all.
   */
  public MineActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edMsg, EditText etEmail, LinearLayout llFeedBack, RecyclerView rvImageRecycler,
      TextView tvPhotoNumTips, TextView tvSend, MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMsg = edMsg;
    this.etEmail = etEmail;
    this.llFeedBack = llFeedBack;
    this.rvImageRecycler = rvImageRecycler;
    this.tvPhotoNumTips = tvPhotoNumTips;
    this.tvSend = tvSend;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static MineActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so layout parameters from a parent are not
    // applied and the caller adds the root itself.
    return ViewDataBinding.<MineActivityFeedBackBinding>inflateInternal(inflater, R.layout.mine_activity_feed_back, null, false, component);
  }

  @NonNull
  public static MineActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal builds, and the result is cast to
    // this type.
    return ViewDataBinding.<MineActivityFeedBackBinding>inflateInternal(inflater, R.layout.mine_activity_feed_back, root, attachToRoot, component);
  }

  public static MineActivityFeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding that belongs to an already inflated feed-back view; the cast assumes the
    // view came from that layout.
    return (MineActivityFeedBackBinding)bind(component, view, R.layout.mine_activity_feed_back);
  }
}
