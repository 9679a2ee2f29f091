/*
 * Holds typed references to four views of the dialog_save_waiting layout. fragmentContainerViewTag
 * is the layout's root FrameLayout; the others are a RelativeLayout, an ImageView and a TextView.
 * The plain inflate and bind overloads add DataBindingUtil's default component and delegate to the
 * deprecated overloads, which hand the dialog_save_waiting layout id to ViewDataBinding. A
 * subclass fills the final fields once through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogSaveWaitingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes the root as the first view, then the remaining views in parameter order.
   */
  public DialogSaveWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainerViewTag, ImageView ivProcess, RelativeLayout rlProcess,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.ivProcess = ivProcess;
    this.rlProcess = rlProcess;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogSaveWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSaveWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<DialogSaveWaitingBinding>inflateInternal(inflater, R.layout.dialog_save_waiting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSaveWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return ViewDataBinding.<DialogSaveWaitingBinding>inflateInternal(inflater, R.layout.dialog_save_waiting, null, false, component);
  }

  public static DialogSaveWaitingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveWaitingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout rather than inflating a new one.
    return (DialogSaveWaitingBinding)bind(component, view, R.layout.dialog_save_waiting);
  }
}
