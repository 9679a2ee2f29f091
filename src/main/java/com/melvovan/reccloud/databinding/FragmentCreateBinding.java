/*
 * Declares the binding type for the fragment_create layout. It holds eleven handles: two cards, a
 * header with a points display, a RecyclerView, a "more" text view and a ViewPager2. The static
 * factories inflate the layout through ViewDataBinding.inflateInternal, or wrap an existing view
 * through the base class bind. The runtime builds the generated implementation, which assigns each
 * handle once in the constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class FragmentCreateBinding extends ViewDataBinding {
  /**
   * Each handle is final and is set once from the views that mapBindings located, so it cannot be
   * reassigned after construction.
   */
  @NonNull
  public final FrameLayout cardTextVideo;

  @NonNull
  public final FrameLayout cardQuaveNia;

  @NonNull
  public final ImageView ivActionOne;

  @NonNull
  public final LinearLayout llMainCard;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpRecent;

  /**
   * The parameters follow the order of the field declarations, and the implementation reorders the
   * views it found to match that order. _localFieldCount is 0 because nothing in the layout is
   * observed.
   */
  public FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cardTextVideo, FrameLayout cardQuaveNia, ImageView ivActionOne,
      LinearLayout llMainCard, LinearLayout llPoints, LinearLayout llRight,
      RecyclerView rvTools, TextView tvMore, TextView tvPoints, TextView tvTitle,
      ViewPager2 vpRecent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTextVideo = cardTextVideo;
    this.cardQuaveNia = cardQuaveNia;
    this.ivActionOne = ivActionOne;
    this.llMainCard = llMainCard;
    this.llPoints = llPoints;
    this.llRight = llRight;
    this.rvTools = rvTools;
    this.tvMore = tvMore;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
    this.vpRecent = vpRecent;
  }

  /**
   * Wraps a view already inflated from fragment_create.
   */
  public static FragmentCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the new view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateBinding)bind(component, view, R.layout.fragment_create);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the base result to this type; the layout id tells the runtime which
    // generated binding to build.
    return (FragmentCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view comes back detached, without container layout
    // parameters.
    return (FragmentCreateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create, null, false, component);
  }
}
