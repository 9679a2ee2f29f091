/*
 * Holds typed references to the nine views of R.layout.dialog_fragment_store_reviews: a BlurView,
 * five ImageViews named One to Five, and three TextViews. Callers get an instance through the
 * static bind and inflate methods. When no component is passed, these supply DataBindingUtil's
 * default one and leave building the concrete object to ViewDataBinding. The fields are final and
 * are assigned once in the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentStoreReviewsBinding extends ViewDataBinding {
  /**
   * BlurView comes from the eightbitlab blurview library. In the Impl for this layout it is the
   * root view, held in slot 0 of the mapped bindings.
   */
  @NonNull
  public final BlurView blurView;

  /**
   * The five choice images are separate fields, not an array, so code that treats them as a row
   * must order them itself, from One through Five.
   */
  @NonNull
  public final ImageView ivChooseFive;

  @NonNull
  public final ImageView ivChooseFour;

  @NonNull
  public final ImageView ivChooseOne;

  @NonNull
  public final ImageView ivChooseThree;

  @NonNull
  public final ImageView ivChooseTwo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYes;

  public DialogFragmentStoreReviewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, ImageView ivChooseFive, ImageView ivChooseFour,
      ImageView ivChooseOne, ImageView ivChooseThree, ImageView ivChooseTwo, TextView tvCancel,
      TextView tvTitle, TextView tvYes) {
    // The parent constructor runs first. Its view fields are then filled from the arguments in
    // declaration order, not in layout order.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivChooseFive = ivChooseFive;
    this.ivChooseFour = ivChooseFour;
    this.ivChooseOne = ivChooseOne;
    this.ivChooseThree = ivChooseThree;
    this.ivChooseTwo = ivChooseTwo;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  public static DialogFragmentStoreReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentStoreReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentStoreReviewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view was bound with a different layout id.
    return (DialogFragmentStoreReviewsBinding)bind(component, view, R.layout.dialog_fragment_store_reviews);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStoreReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the result still wraps this layout's views, while the inflated
    // tree is added to root.
    return (DialogFragmentStoreReviewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_store_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentStoreReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentStoreReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is left detached.
    return (DialogFragmentStoreReviewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_store_reviews, null, false, component);
  }
}
