/*
 * Gives typed access to the views of the dialog_video_tran_merge_again layout, which holds the
 * same set of views as the import dialog plus a tvBack text view. The inflate overloads create a
 * fresh view tree from that layout, and the bind overloads attach to a tree the caller already
 * has. Either way, the concrete subclass assigns every field once in the constructor. The
 * overloads that take no component fetch DataBindingUtil's default component and delegate to the
 * deprecated ones carrying it.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * All fields are final and never reassigned, so a view reference stays valid for as long as the
 * binding lives.
 */
public abstract class DialogQuaveNiaMergeAgainBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Receives the tree's root, located through its tag instead of an id.
   */
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Bound to the view with id ll_process, while llProcess1 receives the view whose id is
   * llProcess.
   */
  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProcess1;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlProcess;

  /**
   * Holds the view with id tvBack; this field is the only one the import dialog binding lacks.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * The parameter order must match the index casts in the subclass; tvBack sits between rlProcess
   * and tvProcess.
   */
  public DialogQuaveNiaMergeAgainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag,
      ImageView ivTitleBg, LinearLayout llProcess, LinearLayout llProcess1,
      LinearLayout llProgress, RelativeLayout rlHead, RelativeLayout rlProcess, TextView tvBack,
      TextView tvProcess, TextView tvTipsMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProcess1 = llProcess1;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.rlProcess = rlProcess;
    this.tvBack = tvBack;
    this.tvProcess = tvProcess;
    this.tvTipsMain = tvTipsMain;
  }

  @NonNull
  public static DialogQuaveNiaMergeAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaMergeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false leaves the root detached, so its layout_ attributes are not
    // turned into LayoutParams until the caller places it in a container.
    return ViewDataBinding.<DialogQuaveNiaMergeAgainBinding>inflateInternal(inflater, R.layout.dialog_video_tran_merge_again, null, false, component);
  }

  @NonNull
  public static DialogQuaveNiaMergeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaMergeAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveNiaMergeAgainBinding>inflateInternal(inflater, R.layout.dialog_video_tran_merge_again, parent, attachToParent, component);
  }

  public static DialogQuaveNiaMergeAgainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveNiaMergeAgainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Hands the layout id to the binding mapper to select the binding for this view; the downcast
    // depends on the mapper choosing this type.
    return (DialogQuaveNiaMergeAgainBinding)bind(component, view, R.layout.dialog_video_tran_merge_again);
  }
}
