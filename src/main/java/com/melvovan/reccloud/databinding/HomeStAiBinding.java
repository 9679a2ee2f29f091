package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.home_st_ai; the fields are the views that the app code reaches through it.
 */
public abstract class HomeStAiBinding extends ViewDataBinding {

  /**
   * The seven views arrive in the order of slots 1 to 7 in the subclass. Four of them are
   * LinearLayout, so an ordering slip still compiles.
   */
  protected HomeStAiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.ImageView ivTitleBg,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llCreate,
      android.widget.LinearLayout llTips,
      android.widget.LinearLayout llWrite,
      android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivTitleBg = ivTitleBg;
    this.llAiTips = llAiTips;
    this.llCreate = llCreate;
    this.llTips = llTips;
    this.llWrite = llWrite;
    this.tvContent = tvContent;
  }

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.ImageView ivTitleBg;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llCreate;

  @NonNull
  public final android.widget.LinearLayout llTips;

  @NonNull
  public final android.widget.LinearLayout llWrite;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static HomeStAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeStAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_st_ai, a different layout from the summary binding that has the same
    // fields.
    return ViewDataBinding.<HomeStAiBinding>inflateInternal(inflater, R.layout.home_st_ai, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached.
   */
  @NonNull
  public static HomeStAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeStAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeStAiBinding>inflateInternal(inflater, R.layout.home_st_ai, null, false, component);
  }

  /**
   * view must be the root inflated from R.layout.home_st_ai.
   */
  public static HomeStAiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeStAiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeStAiBinding)bind(component, view, R.layout.home_st_ai);
  }
}
