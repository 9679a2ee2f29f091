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
 * Binding for R.layout.fragment_home; the fields are the views that the app code reaches through it.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

  /**
   * Parameter order must match the slots the concrete binding passes. Four ImageViews and five
   * LinearLayouts sit among the parameters, so a swap between two of them compiles but wires the
   * wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.melvovan.reccloud.customview.StatusBarHeightView cuTemp,
      android.widget.ImageView ivActionOne,
      android.widget.ImageView ivActionThree,
      android.widget.ImageView ivActionTwo,
      android.widget.ImageView ivCover,
      android.widget.RelativeLayout llLeft,
      android.widget.LinearLayout llRight,
      android.widget.LinearLayout llToolbar,
      android.widget.LinearLayout llQuaveNia,
      android.widget.LinearLayout llVideoTranslateText,
      android.widget.LinearLayout llts,
      androidx.media3.ui.PlayerView playerView,
      androidx.recyclerview.widget.RecyclerView reFunctions,
      android.widget.RelativeLayout rlContent,
      android.widget.RelativeLayout rlToolbar,
      android.widget.TextView tvLeftTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivActionOne = ivActionOne;
    this.ivActionThree = ivActionThree;
    this.ivActionTwo = ivActionTwo;
    this.ivCover = ivCover;
    this.llLeft = llLeft;
    this.llRight = llRight;
    this.llToolbar = llToolbar;
    this.llQuaveNia = llQuaveNia;
    this.llVideoTranslateText = llVideoTranslateText;
    this.llts = llts;
    this.playerView = playerView;
    this.reFunctions = reFunctions;
    this.rlContent = rlContent;
    this.rlToolbar = rlToolbar;
    this.tvLeftTwo = tvLeftTwo;
  }

  /**
   * Non-null because every id listed here is present in fragment_home.
   */
  @NonNull
  public final com.melvovan.reccloud.customview.StatusBarHeightView cuTemp;

  @NonNull
  public final android.widget.ImageView ivActionOne;

  @NonNull
  public final android.widget.ImageView ivActionThree;

  @NonNull
  public final android.widget.ImageView ivActionTwo;

  @NonNull
  public final android.widget.ImageView ivCover;

  /**
   * Typed as RelativeLayout, while llRight is a LinearLayout. Layout params set on it from code
   * must be RelativeLayout params.
   */
  @NonNull
  public final android.widget.RelativeLayout llLeft;

  @NonNull
  public final android.widget.LinearLayout llRight;

  @NonNull
  public final android.widget.LinearLayout llToolbar;

  @NonNull
  public final android.widget.LinearLayout llQuaveNia;

  @NonNull
  public final android.widget.LinearLayout llVideoTranslateText;

  @NonNull
  public final android.widget.LinearLayout llts;

  /**
   * A media3 PlayerView. Whatever player is attached to it is managed outside this binding.
   */
  @NonNull
  public final androidx.media3.ui.PlayerView playerView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reFunctions;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  @NonNull
  public final android.widget.RelativeLayout rlToolbar;

  @NonNull
  public final android.widget.TextView tvLeftTwo;

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root, layout parameters are resolved against that parent. attachToRoot also
    // adds the view to it.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout_* attributes on the root element are dropped until the caller adds the
    // view with params.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_home. The result is cast to this type.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
