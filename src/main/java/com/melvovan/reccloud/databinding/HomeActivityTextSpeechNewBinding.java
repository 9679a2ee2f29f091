/*
 * Holds final, typed references to the views of the home_activity_text_speech_new layout,
 * including a StatusBarHeightView, toolbar containers, tab rows and a ViewPager2. Instances come
 * from the static inflate methods, which inflate that layout through
 * ViewDataBinding.inflateInternal, or from bind for a view already inflated from it. The
 * non-deprecated overloads add DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones. Unlike the home_activity_text_speech binding, none of its fields is an included
 * layout's binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

@SuppressWarnings("unchecked")
public abstract class HomeActivityTextSpeechNewBinding extends ViewDataBinding {
  @NonNull
  public final StatusBarHeightView cuTemp;

  @NonNull
  public final ImageView ivLeftOne;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSingle;

  /**
   * A LinearLayout despite the tv prefix, like tvTabSingle. The TextView fields are tvMore and
   * tvSingle.
   */
  @NonNull
  public final LinearLayout tvTabMore;

  @NonNull
  public final LinearLayout tvTabSingle;

  @NonNull
  public final View vBottom;

  /**
   * A ViewPager2 shows nothing until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each argument is stored in the field of the same name. Several share a type (LinearLayout,
   * RelativeLayout, TextView), so a subclass passing them out of order still compiles but wires
   * the wrong views.
   */
  public HomeActivityTextSpeechNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, StatusBarHeightView cuTemp, ImageView ivLeftOne,
      LinearLayout llSelector, LinearLayout llToolbar, RelativeLayout rlRoot,
      RelativeLayout rlToolbar, TextView tvMore, TextView tvSingle, LinearLayout tvTabMore,
      LinearLayout tvTabSingle, View vBottom, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cuTemp = cuTemp;
    this.ivLeftOne = ivLeftOne;
    this.llSelector = llSelector;
    this.llToolbar = llToolbar;
    this.rlRoot = rlRoot;
    this.rlToolbar = rlToolbar;
    this.tvMore = tvMore;
    this.tvSingle = tvSingle;
    this.tvTabMore = tvTabMore;
    this.tvTabSingle = tvTabSingle;
    this.vBottom = vBottom;
    this.viewPager = viewPager;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. getRoot() on the result is the new
   * view in both cases.
   */
  @NonNull
  public static HomeActivityTextSpeechNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityTextSpeechNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.home_activity_text_speech_new. component may be null.
    return ViewDataBinding.<HomeActivityTextSpeechNewBinding>inflateInternal(inflater, R.layout.home_activity_text_speech_new, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivityTextSpeechNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityTextSpeechNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root-level layout attributes are not resolved against a
    // container. The caller supplies layout params when it adds getRoot() to a view tree.
    return ViewDataBinding.<HomeActivityTextSpeechNewBinding>inflateInternal(inflater, R.layout.home_activity_text_speech_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_activity_text_speech_new, using the default component.
   */
  public static HomeActivityTextSpeechNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityTextSpeechNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding is built. The cast holds only if the view came from this
    // layout.
    return (HomeActivityTextSpeechNewBinding)bind(component, view, R.layout.home_activity_text_speech_new);
  }
}
