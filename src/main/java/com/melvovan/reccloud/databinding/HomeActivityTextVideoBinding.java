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
 * Binding for R.layout.home_activity_text_video; the fields are the views that the app code reaches through it.
 */
public abstract class HomeActivityTextVideoBinding extends ViewDataBinding {

  /**
   * Arguments are positional and must stay in the order the concrete binding passes its mapped
   * slots. Swapping two views of the same type still compiles but wires the wrong widget.
   */
  protected HomeActivityTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edContent,
      android.widget.ImageView ivLeftOne,
      android.widget.LinearLayout llAiTips,
      android.widget.LinearLayout llFree,
      android.widget.LinearLayout llMerge,
      android.widget.LinearLayout llStop,
      android.widget.LinearLayout llVideoAspect,
      android.widget.LinearLayout llVoice,
      android.widget.TextView tvActionTwo,
      android.widget.TextView tvCopy,
      android.widget.LinearLayout tvFontStyle,
      android.widget.LinearLayout tvKeywordSelector,
      android.widget.TextView tvMerge,
      android.widget.LinearLayout tvMusic,
      android.widget.LinearLayout tvStorySelector,
      android.widget.TextView tvTextDel,
      android.view.View vBottom,
      com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar,
      android.view.View viewEmpty,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    // The base constructor runs first, so these fields are still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivLeftOne = ivLeftOne;
    this.llAiTips = llAiTips;
    this.llFree = llFree;
    this.llMerge = llMerge;
    this.llStop = llStop;
    this.llVideoAspect = llVideoAspect;
    this.llVoice = llVoice;
    this.tvActionTwo = tvActionTwo;
    this.tvCopy = tvCopy;
    this.tvFontStyle = tvFontStyle;
    this.tvKeywordSelector = tvKeywordSelector;
    this.tvMerge = tvMerge;
    this.tvMusic = tvMusic;
    this.tvStorySelector = tvStorySelector;
    this.tvTextDel = tvTextDel;
    this.vBottom = vBottom;
    this.vToolbar = vToolbar;
    this.viewEmpty = viewEmpty;
    this.viewPager = viewPager;
  }

  @NonNull
  public final android.widget.EditText edContent;

  @NonNull
  public final android.widget.ImageView ivLeftOne;

  @NonNull
  public final android.widget.LinearLayout llAiTips;

  @NonNull
  public final android.widget.LinearLayout llFree;

  @NonNull
  public final android.widget.LinearLayout llMerge;

  @NonNull
  public final android.widget.LinearLayout llStop;

  @NonNull
  public final android.widget.LinearLayout llVideoAspect;

  @NonNull
  public final android.widget.LinearLayout llVoice;

  @NonNull
  public final android.widget.TextView tvActionTwo;

  @NonNull
  public final android.widget.TextView tvCopy;

  /**
   * tvFontStyle, tvKeywordSelector, tvMusic and tvStorySelector are LinearLayout containers
   * despite the tv prefix, so TextView methods are not available on them.
   */
  @NonNull
  public final android.widget.LinearLayout tvFontStyle;

  @NonNull
  public final android.widget.LinearLayout tvKeywordSelector;

  @NonNull
  public final android.widget.TextView tvMerge;

  @NonNull
  public final android.widget.LinearLayout tvMusic;

  @NonNull
  public final android.widget.LinearLayout tvStorySelector;

  @NonNull
  public final android.widget.TextView tvTextDel;

  @NonNull
  public final android.view.View vBottom;

  /**
   * vToolbar holds the binding of the included toolbar layout, not a View. Reach the toolbar's
   * widgets through that binding's own fields, and use getRoot() for its view.
   */
  @NonNull
  public final com.melvovan.reccloud.databinding.MainViewToolbarBinding vToolbar;

  @NonNull
  public final android.view.View viewEmpty;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * With attachToRoot true the layout is added to root. With false, root only supplies layout
   * params and may be null.
   */
  @NonNull
  public static HomeActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload and the other deprecated ones take an explicit binding component. The others
   * pass the default component.
   */
  @Deprecated
  @NonNull
  public static HomeActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeActivityTextVideoBinding>inflateInternal(inflater, R.layout.home_activity_text_video, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the view is inflated detached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeActivityTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeActivityTextVideoBinding>inflateInternal(inflater, R.layout.home_activity_text_video, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_activity_text_video layout, because the result
   * is cast to this type.
   */
  public static HomeActivityTextVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActivityTextVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeActivityTextVideoBinding)bind(component, view, R.layout.home_activity_text_video);
  }
}
