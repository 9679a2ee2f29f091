/*
 * Declares the typed view holder for view_st_template. ivMerge is not a view but the nested
 * binding of an included view_bottom_next_point layout. The static factories either inflate
 * view_st_template or wrap an existing view. Each overload without a component supplies
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one
 * explicitly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class ViewStTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChooseMoreVoice;

  @NonNull
  public final ImageView ivClose;

  /**
   * The Impl registers this as a contained binding, so invalidation, pending checks, the lifecycle
   * owner and execution all reach it through this binding.
   */
  @NonNull
  public final ViewBottomNextPointBinding ivMerge;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView reFunctions;

  @NonNull
  public final TextView tvInfo;

  public ViewStTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChooseMoreVoice, ImageView ivClose, ViewBottomNextPointBinding ivMerge,
      LinearLayout llTitle, RecyclerView reFunctions, TextView tvInfo) {
    // The Impl passes 1 here, which reserves local field 0 for change notifications from ivMerge.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChooseMoreVoice = ivChooseMoreVoice;
    this.ivClose = ivClose;
    this.ivMerge = ivMerge;
    this.llTitle = llTitle;
    this.reFunctions = reFunctions;
    this.tvInfo = tvInfo;
  }

  /**
   * Wraps a view already inflated from view_st_template, using the default component.
   */
  public static ViewStTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewStTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewStTemplateBinding)bind(component, view, R.layout.view_st_template);
  }

  @Deprecated
  @NonNull
  public static ViewStTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewStTemplateBinding)inflateInternal(inflater, R.layout.view_st_template, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewStTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and the caller
    // adds it to a view group.
    return (ViewStTemplateBinding)inflateInternal(inflater, R.layout.view_st_template, null, false, component);
  }
}
