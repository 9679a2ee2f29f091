/*
 * Holds final typed references to the views of the fragment_text_video_short layout and the static
 * helpers that inflate it or bind an existing tree. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind goes through the base bind with a
 * cast. Compared with the long-text binding, it adds a scroll view and drops the sensitive-word
 * and step-tip views.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class FragmentTextVideoShortBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final LinearLayout llMerge;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RecyclerView reAspectRatio;

  @NonNull
  public final RecyclerView reResolution;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The scroll container for the form; callers scroll through this reference rather than through
   * the root view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvIcVip;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTextDel;

  @NonNull
  public final TextView tvTextNum;

  /**
   * Takes the 15 views in alphabetical field order from the subclass and stores each in a final
   * field. _localFieldCount is passed straight to the base class.
   */
  public FragmentTextVideoShortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContent, LinearLayout llContent, LinearLayout llFree,
      LinearLayout llMerge, LinearLayout llPoint, RecyclerView reAspectRatio,
      RecyclerView reResolution, RelativeLayout rlBottom, ScrollView scrollView, TextView tvIcVip,
      TextView tvMerge, TextView tvNumber, TextView tvRecommend, TextView tvTextDel,
      TextView tvTextNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.llContent = llContent;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llPoint = llPoint;
    this.reAspectRatio = reAspectRatio;
    this.reResolution = reResolution;
    this.rlBottom = rlBottom;
    this.scrollView = scrollView;
    this.tvIcVip = tvIcVip;
    this.tvMerge = tvMerge;
    this.tvNumber = tvNumber;
    this.tvRecommend = tvRecommend;
    this.tvTextDel = tvTextDel;
    this.tvTextNum = tvTextNum;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static FragmentTextVideoShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and attachToRoot controls whether the inflated tree is added to
   * it immediately.
   */
  @NonNull
  public static FragmentTextVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, and the layout id decides which binding type is produced.
    return ViewDataBinding.<FragmentTextVideoShortBinding>inflateInternal(inflater, R.layout.fragment_text_video_short, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTextVideoShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextVideoShortBinding>inflateInternal(inflater, R.layout.fragment_text_video_short, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout, using the default component.
   */
  public static FragmentTextVideoShortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextVideoShortBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is typed as ViewDataBinding, to this binding type.
    return (FragmentTextVideoShortBinding)bind(component, view, R.layout.fragment_text_video_short);
  }
}
