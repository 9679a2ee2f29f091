/*
 * Exposes the views of the video_subtitles_list layout as typed final fields: two ImageViews, a
 * LinearLayout and two TextViews. The inflate overloads create a new tree from that layout, and
 * bind wraps an existing one. The overloads that take no component argument fill in
 * DataBindingUtil's default component and delegate to the ones that do.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class VelvoRioListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Holds no logic beyond storing the views; the subclass decides which inflated view feeds each
   * parameter.
   */
  public VelvoRioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDel, ImageView ivEdit, LinearLayout llLanguage, TextView tvContent,
      TextView tvTimeStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.ivEdit = ivEdit;
    this.llLanguage = llLanguage;
    this.tvContent = tvContent;
    this.tvTimeStart = tvTimeStart;
  }

  @NonNull
  public static VelvoRioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelvoRioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VelvoRioListBinding>inflateInternal(inflater, R.layout.video_subtitles_list, null, false, component);
  }

  @NonNull
  public static VelvoRioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, attachToRoot decides whether the inflated root is added to it at once, and
    // the parent also supplies the root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelvoRioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VelvoRioListBinding>inflateInternal(inflater, R.layout.video_subtitles_list, root, attachToRoot, component);
  }

  public static VelvoRioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelvoRioListBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing tree built from video_subtitles_list instead of inflating a fresh one.
    return (VelvoRioListBinding)bind(component, view, R.layout.video_subtitles_list);
  }
}
