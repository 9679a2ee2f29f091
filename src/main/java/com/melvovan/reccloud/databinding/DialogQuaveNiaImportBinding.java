/*
 * Wraps the views of the dialog_video_tran_import layout so callers reach them as typed fields
 * instead of looking each one up by id. The static inflate methods build a new view tree from that
 * layout, and the bind methods wrap a tree that already exists. Both routes end in the concrete
 * subclass, whose constructor fills every field once. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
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
 * Every field is final and set only in the constructor, so each one refers to the same view for
 * the binding's whole life.
 */
public abstract class DialogQuaveNiaImportBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Holds the layout's root view, which the subclass finds through its tag rather than through an
   * id.
   */
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Holds the view whose id is ll_process; the view whose id is llProcess goes into llProcess1, so
   * the two names are easy to swap.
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

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * The subclass passes views in exactly this parameter order, so adding or reordering a field
   * means changing its index casts too.
   */
  public DialogQuaveNiaImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag, ImageView ivTitleBg,
      LinearLayout llProcess, LinearLayout llProcess1, LinearLayout llProgress,
      RelativeLayout rlHead, RelativeLayout rlProcess, TextView tvProcess, TextView tvTipsMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProcess1 = llProcess1;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.rlProcess = rlProcess;
    this.tvProcess = tvProcess;
    this.tvTipsMain = tvTipsMain;
  }

  @NonNull
  public static DialogQuaveNiaImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is not attached, and its layout_ attributes produce
    // no LayoutParams until the caller adds it to a container.
    return ViewDataBinding.<DialogQuaveNiaImportBinding>inflateInternal(inflater, R.layout.dialog_video_tran_import, null, false, component);
  }

  @NonNull
  public static DialogQuaveNiaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogQuaveNiaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveNiaImportBinding>inflateInternal(inflater, R.layout.dialog_video_tran_import, parent, attachToParent, component);
  }

  public static DialogQuaveNiaImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveNiaImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which binding to build for the view; the cast relies
    // on that binding being this type.
    return (DialogQuaveNiaImportBinding)bind(component, view, R.layout.dialog_video_tran_import);
  }
}
