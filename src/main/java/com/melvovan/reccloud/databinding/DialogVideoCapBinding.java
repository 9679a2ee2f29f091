/*
 * Gives typed access to the 21 views of the dialog_video_cap layout, including two
 * StatusBarHeightView instances, a GradientTextView, and several LinearLayout, RelativeLayout and
 * TextView instances. The layout's root is a FrameLayout and is itself exposed as
 * fragmentContainerViewTag. The inflate and bind factories go through ViewDataBinding to the Impl
 * subclass, which sets every field once at construction.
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

public abstract class DialogVideoCapBinding extends ViewDataBinding {
  /**
   * cuTemp and head share a type but are separate views in different slots of the mapped array, so
   * they must not be swapped.
   */
  @NonNull
  public final StatusBarHeightView cuTemp;

  /**
   * Holds the layout's root view itself rather than a child, so changing its visibility or
   * contents affects the whole inflated tree.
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
  public final TextView tvGo;

  /**
   * Typed as GradientTextView, unlike the other text fields, so the view with this id must be that
   * class or the subclass cast fails.
   */
  @NonNull
  public final GradientTextView tvGoBottom;

  @NonNull
  public final TextView tvGoHead;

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

  @NonNull
  public final TextView tvTipsTwo;

  /**
   * Twenty-one views arrive in field declaration order; if a view is added, this parameter list,
   * the fields and the subclass's casts must all change together.
   */
  public DialogVideoCapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarHeightView cuTemp, FrameLayout fragmentContainerViewTag, StatusBarHeightView head,
      ImageView ivBack, ImageView ivTitleBg, LinearLayout llProcess, LinearLayout llProgress,
      LinearLayout llReplace, LinearLayout llTry, RelativeLayout rlFalse, RelativeLayout rlHead,
      RelativeLayout rlProcess, TextView tvGo, GradientTextView tvGoBottom, TextView tvGoHead,
      TextView tvMerge, TextView tvProcess, TextView tvReplace, TextView tvTips,
      TextView tvTipsMain, TextView tvTipsTwo) {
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
    this.tvGo = tvGo;
    this.tvGoBottom = tvGoBottom;
    this.tvGoHead = tvGoHead;
    this.tvMerge = tvMerge;
    this.tvProcess = tvProcess;
    this.tvReplace = tvReplace;
    this.tvTips = tvTips;
    this.tvTipsMain = tvTipsMain;
    this.tvTipsTwo = tvTipsTwo;
  }

  @NonNull
  public static DialogVideoCapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoCapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; a null root leaves it detached.
    return ViewDataBinding.<DialogVideoCapBinding>inflateInternal(inflater, R.layout.dialog_video_cap, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoCapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoCapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to any container.
    return ViewDataBinding.<DialogVideoCapBinding>inflateInternal(inflater, R.layout.dialog_video_cap, null, false, component);
  }

  public static DialogVideoCapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoCapBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for a view already inflated from dialog_video_cap; the cast
    // relies on the layout id selecting this type.
    return (DialogVideoCapBinding)bind(component, view, R.layout.dialog_video_cap);
  }
}
