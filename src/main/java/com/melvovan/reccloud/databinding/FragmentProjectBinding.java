/*
 * Holds typed references to the views of the project-fragment layout: title tabs with indicators,
 * top actions, a search bar and a ViewPager2. Static factories either inflate that layout or bind
 * a view that already exists. Each factory without a component passes DataBindingUtil's default
 * component to its overload. The overloads that take a component give R.layout.fragment_project to
 * ViewDataBinding's inflateInternal or bind, which return the concrete subclass. Every field is
 * final and is set once in the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

/**
 * Abstract; a concrete subclass supplies the views it finds in the layout and implements the
 * rebinding methods.
 */
public abstract class FragmentProjectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivMulti;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final LinearLayout llTabProject;

  @NonNull
  public final LinearLayout llTabSpace;

  @NonNull
  public final LinearLayout llTitleTabs;

  @NonNull
  public final LinearLayout llTopActions;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvProjectTitle;

  @NonNull
  public final TextView tvSpaceTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewProjectIndicator;

  @NonNull
  public final View viewSpaceIndicator;

  /**
   * _localFieldCount is the number of observed fields and goes to ViewDataBinding. The views are
   * assigned in parameter order, so a subclass must pass them in exactly this order. Several
   * neighbours share a type, such as five LinearLayouts, so the types alone would not reveal a
   * swap.
   */
  public FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, ImageView ivMulti, ImageView ivSearch,
      LinearLayout llSearchBar, LinearLayout llTabProject, LinearLayout llTabSpace,
      LinearLayout llTitleTabs, LinearLayout llTopActions, RelativeLayout rlTitleBar,
      TextView tvProjectTitle, TextView tvSpaceTitle, ViewPager2 viewPager,
      View viewProjectIndicator, View viewSpaceIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivMulti = ivMulti;
    this.ivSearch = ivSearch;
    this.llSearchBar = llSearchBar;
    this.llTabProject = llTabProject;
    this.llTabSpace = llTabSpace;
    this.llTitleTabs = llTitleTabs;
    this.llTopActions = llTopActions;
    this.rlTitleBar = rlTitleBar;
    this.tvProjectTitle = tvProjectTitle;
    this.tvSpaceTitle = tvSpaceTitle;
    this.viewPager = viewPager;
    this.viewProjectIndicator = viewProjectIndicator;
    this.viewSpaceIndicator = viewSpaceIndicator;
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the layout is inflated without being attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With a non-null root and
    // false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, R.layout.fragment_project, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means no parent supplies layout parameters and nothing is attached.
    return ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, R.layout.fragment_project, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_project layout, because the binding is
   * looked up by that layout id.
   */
  public static FragmentProjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.fragment_project returning this binding type.
    return (FragmentProjectBinding)bind(component, view, R.layout.fragment_project);
  }
}
