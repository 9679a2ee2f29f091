/*
 * Gives typed access to the views of layout dialog_video_tran and static ways to inflate that
 * layout or attach to a view already inflated from it. The inflate and bind overloads that take no
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding. The constructor only stores the views it receives.
 * Every field is final and set once, so a subclass must supply all of them in parameter order.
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
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * Abstract, so instances come from a subclass such as DialogQuaveNiaBindingImpl, which finds the
 * views and passes them to the constructor below.
 */
public abstract class DialogQuaveNiaBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Filled from slot 0 of the subclass's mapped views, the slot that holds the root FrameLayout.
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
  public final LinearLayout llTry;

  @NonNull
  public final RelativeLayout rlFalse;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlProcess;

  @NonNull
  public final TextView tvCheckLater;

  @NonNull
  public final TextView tvFalseTips;

  /**
   * The only field typed GradientTextView, so the view with this id must be that class, or the
   * subclass's cast throws ClassCastException.
   */
  @NonNull
  public final GradientTextView tvGoBottom;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * View parameters follow the fields' alphabetical order, not their order in the layout, so each
   * view must go in the slot named for it. Two of them share the type StatusBarHeightView and many
   * share TextView, so a swapped pair still compiles.
   */
  public DialogQuaveNiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag, StatusBarHeightView head,
      ImageView ivBack, ImageView ivTitleBg, LinearLayout llProcess, LinearLayout llProgress,
      LinearLayout llReplace, LinearLayout llTry, RelativeLayout rlFalse, RelativeLayout rlHead,
      RelativeLayout rlProcess, TextView tvCheckLater, TextView tvFalseTips,
      GradientTextView tvGoBottom, TextView tvMerge, TextView tvProcess, TextView tvReplace,
      TextView tvTips, TextView tvTipsMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.fragmentContainerViewTag = fragmentContainerViewTag;
    this.head = head;
    this.ivBack = ivBack;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.llReplace = llReplace;
    this.llTry = llTry;
    this.rlFalse = rlFalse;
    this.rlHead = rlHead;
    this.rlProcess = rlProcess;
    this.tvCheckLater = tvCheckLater;
    this.tvFalseTips = tvFalseTips;
    this.tvGoBottom = tvGoBottom;
    this.tvMerge = tvMerge;
    this.tvProcess = tvProcess;
    this.tvReplace = tvReplace;
    this.tvTips = tvTips;
    this.tvTipsMain = tvTipsMain;
  }

  @NonNull
  public static DialogQuaveNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot true the new view is added to root; with
    // false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveNiaBinding>inflateInternal(inflater, R.layout.dialog_video_tran, root, attachToRoot, component);
  }

  @NonNull
  public static DialogQuaveNiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQuaveNiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogQuaveNiaBinding>inflateInternal(inflater, R.layout.dialog_video_tran, null, false, component);
  }

  public static DialogQuaveNiaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQuaveNiaBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the library returns for this view and layout id to this
    // type.
    return (DialogQuaveNiaBinding)bind(component, view, R.layout.dialog_video_tran);
  }
}
