/*
 * Holds typed references to the views of the fragment_text_video_long layout and offers the static
 * entry points that create or attach them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the base
 * class's bind, so callers get a binding whose constructor has already filled every final view
 * field. Overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so
 * the layout and the component are fixed here rather than by callers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentTextVideoLongBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivSensitiveClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llSensitive;

  @NonNull
  public final LinearLayout llSensitiveToast;

  /**
   * Only the RecyclerView reference is kept; nothing in this binding sets an adapter or layout
   * manager, so the owning code must supply both before any item appears.
   */
  @NonNull
  public final RecyclerView reAspectRatio;

  @NonNull
  public final RecyclerView reResolution;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSensitive;

  @NonNull
  public final TextView tvStepTips;

  @NonNull
  public final TextView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Stores each view passed up by the subclass; the fields are final, so the set of views cannot
   * change for the binding's life. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  public FragmentTextVideoLongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, ImageView ivSensitiveClose, LinearLayout llContent, LinearLayout llFree,
      LinearLayout llMerge, LinearLayout llPoint, LinearLayout llSensitive,
      LinearLayout llSensitiveToast, RecyclerView reAspectRatio, RecyclerView reResolution,
      RelativeLayout rlBottom, TextView tvIcVip, TextView tvMerge, TextView tvNumber,
      TextView tvRecommend, TextView tvSensitive, TextView tvStepTips, TextView tvTextDel,
      TextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivSensitiveClose = ivSensitiveClose;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.llSensitive = llSensitive;
    this.llSensitiveToast = llSensitiveToast;
    this.reAspectRatio = reAspectRatio;
    this.reResolution = reResolution;
    this.rlBottom = rlBottom;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvSensitive = tvSensitive;
    this.tvStepTips = tvStepTips;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; it goes through
   * the component overload with the default component.
   */
  @NonNull
  public static FragmentTextVideoLongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the inflated tree is also added
   * to it; with false the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentTextVideoLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, and the layout id is what ties the inflated tree to
    // this binding type.
    return ViewDataBinding.<FragmentTextVideoLongBinding>inflateInternal(inflater, R.layout.fragment_text_video_long, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextVideoLongBinding>inflateInternal(inflater, R.layout.fragment_text_video_long, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentTextVideoLongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextVideoLongBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is typed as ViewDataBinding, so the result is cast to this type.
    return (FragmentTextVideoLongBinding)bind(component, view, R.layout.fragment_text_video_long);
  }
}
