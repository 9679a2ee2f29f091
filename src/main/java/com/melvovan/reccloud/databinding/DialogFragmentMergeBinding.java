/*
 * Gives typed handles to six views of the dialog_fragment_merge layout, including a BlurView, a
 * progress LinearLayout and a header RelativeLayout. Each static factory resolves to
 * ViewDataBinding.bind or inflateInternal with this layout's id and casts the result to this type.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent() into the deprecated
 * component-taking variants.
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

public abstract class DialogFragmentMergeBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * _localFieldCount is passed up unchanged, and the six views are kept as final fields, so they
   * cannot be swapped after construction.
   */
  public DialogFragmentMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, ImageView ivTitleBg, LinearLayout llProgress, RelativeLayout rlHead,
      TextView tvTips, TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivTitleBg = ivTitleBg;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  /**
   * Relies on the view coming from the merge layout, as the layout id decides which binding is
   * built.
   */
  public static DialogFragmentMergeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Forwards to the four-argument inflate with the default component.
   */
  @NonNull
  public static DialogFragmentMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentMergeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentMergeBinding)bind(component, view, R.layout.dialog_fragment_merge);
  }

  /**
   * Both root and attachToRoot go straight to inflateInternal along with the merge layout's id.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogFragmentMergeBinding)inflateInternal(inflater, R.layout.dialog_fragment_merge, root, attachToRoot, component);
  }

  /**
   * The inflated tree has no parent, so it must be added to a container by the caller.
   */
  @NonNull
  public static DialogFragmentMergeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached: root is null and attachToRoot is false.
   */
  @NonNull
  @Deprecated
  public static DialogFragmentMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogFragmentMergeBinding)inflateInternal(inflater, R.layout.dialog_fragment_merge, null, false, component);
  }
}
