/*
 * Holds eight views of the dialog_fragment_upload layout: a blur container, a title image, two
 * linear containers, a header and three text views. Instances come from the static inflate or bind
 * methods. Each short overload supplies DataBindingUtil's default component and forwards to a
 * longer one, so inflation always uses this single layout id. A subclass passes the views in
 * through the constructor, after which the final fields are fixed.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentUploadBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvBgUpload;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigns each view to its field in parameter order. The field count is forwarded so the base
   * class can size its observable field tracking.
   */
  public DialogFragmentUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, ImageView ivTitleBg, LinearLayout llContent,
      LinearLayout llProgress, RelativeLayout rlHead, TextView tvBgUpload, TextView tvProcess,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivTitleBg = ivTitleBg;
    this.llContent = llContent;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvBgUpload = tvBgUpload;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. If attachToParent is false, the view is not added to parent, and
    // parent only provides layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every three-argument inflate ends here, with the component forwarded unchanged.
    return ViewDataBinding.<DialogFragmentUploadBinding>inflateInternal(inflater, R.layout.dialog_fragment_upload, parent, attachToParent, component);
  }

  @NonNull
  public static DialogFragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent path, where the root receives no container layout parameters.
    return ViewDataBinding.<DialogFragmentUploadBinding>inflateInternal(inflater, R.layout.dialog_fragment_upload, null, false, component);
  }

  public static DialogFragmentUploadBinding bind(@NonNull View view) {
    // Fills in the default component for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base lookup resolved this layout's binding type.
    return (DialogFragmentUploadBinding)bind(component, view, R.layout.dialog_fragment_upload);
  }
}
