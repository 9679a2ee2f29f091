/*
 * Holds typed references to the views of the activity_stt_template_preview layout, a card with a
 * ViewPager2, a DotIndicatorView, a use row, a close icon and a bottom view. The inflate overloads
 * create the layout, and bind attaches to a tree that already exists. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. The constructor only stores the views a subclass hands it.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.DotIndicatorView;

/**
 * Subclasses provide the id-to-view mapping and the rebind logic, and callers read only the public
 * final fields.
 */
public abstract class ActivitySttTemplatePreviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llUse;

  /**
   * Unlike the edit-screen binding, the root RelativeLayout is exposed as a field here, so callers
   * can change the whole screen's container directly.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvMerge;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final ViewPager2 vpContent;

  @NonNull
  public final DotIndicatorView vpIndicator;

  /**
   * Assigns each view to its field and nothing else. The base class receives _localFieldCount as
   * the number of observable local fields to track.
   */
  public ActivitySttTemplatePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView ivClose, LinearLayout llUse,
      RelativeLayout rlRoot, TextView tvMerge, View vBottom, ViewPager2 vpContent,
      DotIndicatorView vpIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivClose = ivClose;
    this.llUse = llUse;
    this.rlRoot = rlRoot;
    this.tvMerge = tvMerge;
    this.vBottom = vBottom;
    this.vpContent = vpContent;
    this.vpIndicator = vpIndicator;
  }

  @NonNull
  public static ActivitySttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySttTemplatePreviewBinding>inflateInternal(inflater, R.layout.activity_stt_template_preview, null, false, component);
  }

  @NonNull
  public static ActivitySttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot true adds the inflated view to that parent. With false, the
    // parent is used only to resolve layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySttTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySttTemplatePreviewBinding>inflateInternal(inflater, R.layout.activity_stt_template_preview, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from activity_stt_template_preview, using the default
   * component.
   */
  public static ActivitySttTemplatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySttTemplatePreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned by the base class to this layout's type.
    return (ActivitySttTemplatePreviewBinding)bind(component, view, R.layout.activity_stt_template_preview);
  }
}
