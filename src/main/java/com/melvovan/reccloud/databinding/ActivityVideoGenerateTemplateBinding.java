/*
 * Gives typed access to the activity_video_generate_template layout: a RecyclerView, a
 * SwipeRefreshLayout, a TextView, and the included toolbar as a nested MainViewToolbarBBinding.
 * Instances come from the static inflate overloads, which build a new tree, or from bind, which
 * wraps an existing one. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones that take it explicitly.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public abstract class ActivityVideoGenerateTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reTemplate;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCustom;

  /**
   * This field is a nested binding for main_view_toolbar_b rather than a View; its views are
   * reached through its own fields.
   */
  @NonNull
  public final MainViewToolbarBBinding vToolbar;

  /**
   * The fields are final, so this constructor is the only place where they are set.
   */
  public ActivityVideoGenerateTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reTemplate, SwipeRefreshLayout refreshLayout,
      TextView tvCustom, MainViewToolbarBBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reTemplate = reTemplate;
    this.refreshLayout = refreshLayout;
    this.tvCustom = tvCustom;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static ActivityVideoGenerateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the new tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoGenerateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id determines which binding the library creates for the inflated views.
    return ViewDataBinding.<ActivityVideoGenerateTemplateBinding>inflateInternal(inflater, R.layout.activity_video_generate_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoGenerateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout parameters until it is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoGenerateTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoGenerateTemplateBinding>inflateInternal(inflater, R.layout.activity_video_generate_template, null, false, component);
  }

  public static ActivityVideoGenerateTemplateBinding bind(@NonNull View view) {
    // view should be the root of a tree already inflated from activity_video_generate_template.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoGenerateTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts from the library's base binding type.
    return (ActivityVideoGenerateTemplateBinding)bind(component, view, R.layout.activity_video_generate_template);
  }
}
