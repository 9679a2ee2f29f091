/*
 * Exposes ten views of the dialog_new_functions layout, among them a ViewPager2, a
 * DotIndicatorView and several text views. Its static factories inflate that layout or bind an
 * existing view of it. The non-deprecated overloads forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones. Every path reaches ViewDataBinding with R.layout.dialog_new_functions,
 * so the layout resource is fixed for this class. Each view field is final and assigned once in
 * the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;
import com.melvovan.reccloud.ui.widgets.DotIndicatorView;

public abstract class DialogNewFunctionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final GradientTextView tvSubtitle;

  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final DotIndicatorView vpIndicator;

  @NonNull
  public final ViewPager2 vpNewFunctions;

  /**
   * Stores the views in the order given. Unlike the other dialogs here, rlContent is received as a
   * field, so the root layout is reachable through the public API.
   */
  public DialogNewFunctionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivHead, RelativeLayout rlContent, TextView tvContent,
      TextView tvNext, GradientTextView tvSubtitle, GradientTextView tvTitle, TextView tvVersion,
      DotIndicatorView vpIndicator, ViewPager2 vpNewFunctions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.vpIndicator = vpIndicator;
    this.vpNewFunctions = vpNewFunctions;
  }

  /**
   * When attachToRoot is false, root supplies only layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static DialogNewFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewFunctionsBinding>inflateInternal(inflater, R.layout.dialog_new_functions, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogNewFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNewFunctionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNewFunctionsBinding>inflateInternal(inflater, R.layout.dialog_new_functions, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout and does not inflate again.
   */
  public static DialogNewFunctionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewFunctionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's ViewDataBinding result to this class.
    return (DialogNewFunctionsBinding)bind(component, view, R.layout.dialog_new_functions);
  }
}
