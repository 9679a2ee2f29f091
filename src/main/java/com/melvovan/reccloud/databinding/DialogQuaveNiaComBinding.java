/*
 * Gives typed access to the views of layout dialog_video_tran_com and static ways to inflate that
 * layout or bind to a view already inflated from it. Overloads without a component use
 * DataBindingUtil's default one and forward to the deprecated overloads, which give the layout id
 * to ViewDataBinding. The constructor stores the views it gets into final fields once, so a
 * subclass must pass every one in parameter order. Unlike DialogQuaveNiaBinding, it has no llTry,
 * tvFalseTips, tvGoBottom or tvMerge. It adds tvWaitingTips and types every text view as plain
 * TextView.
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

public abstract class DialogQuaveNiaComBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Receives slot 0 of the subclass's mapped views, which is the root FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentContainerViewTag;

  @NonNull
  public final StatusBarHeightView head;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llReplace;

  @NonNull
  public final RelativeLayout rlFalse;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final TextView tvCheckLater;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * Comes last among the constructor's parameters although the layout maps it to slot 9, because
   * parameters run alphabetically by field name.
   */
  @NonNull
  public final TextView tvWaitingTips;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass shown passes 0.
   */
  public DialogQuaveNiaComBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag, StatusBarHeightView head,
      ImageView ivBack, ImageView ivTitleBg, LinearLayout llProcess, LinearLayout llProgress,
      LinearLayout llReplace, RelativeLayout rlFalse, RelativeLayout rlHead,
      RelativeLayout rlProcess, TextView tvCheckLater, TextView tvProcess, TextView tvReplace,
      TextView tvTips, TextView tvTipsMain, TextView tvWaitingTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.head = head;
    this.ivBack = ivBack;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.llReplace = llReplace;
    this.rlFalse = rlFalse;
    this.rlHead = rlHead;
    this.rlProcess = rlProcess;
    this.tvCheckLater = tvCheckLater;
    this.tvProcess = tvProcess;
    this.tvReplace = tvReplace;
    this.tvTips = tvTips;
    this.tvTipsMain = tvTipsMain;
    this.tvWaitingTips = tvWaitingTips;
  }

  @NonNull
  public static DialogQuaveNiaComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveNiaComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id differs from DialogQuaveNiaBinding's, so each binding type inflates only its
    // own layout even though most field names match.
    return ViewDataBinding.<DialogQuaveNiaComBinding>inflateInternal(inflater, R.layout.dialog_video_tran_com, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuaveNiaComBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveNiaComBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<DialogQuaveNiaComBinding>inflateInternal(inflater, R.layout.dialog_video_tran_com, null, false, component);
  }

  public static DialogQuaveNiaComBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveNiaComBinding bind(@NonNull View view, @Nullable Object component) {
    // Does no check of its own and narrows what ViewDataBinding returns for this view and layout
    // id.
    return (DialogQuaveNiaComBinding)bind(component, view, R.layout.dialog_video_tran_com);
  }
}
