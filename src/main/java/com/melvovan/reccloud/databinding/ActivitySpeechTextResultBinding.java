/*
 * Declares the typed handle for the activity_speech_text_result layout. Its fields reach a home
 * text editor, three tab rows with icon and label, the containers for the AI and summary panes,
 * and three nested bindings for included layouts. The static inflate and bind methods go through
 * ViewDataBinding, which creates ActivitySpeechTextResultBindingImpl and fills these fields
 * through the constructor. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ActivitySpeechTextResultBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContentHome;

  /**
   * Nested binding for the home_st_ai layout, which the Impl takes from inside rlAi (slot 4).
   */
  @NonNull
  public final HomeStAiBinding iAi;

  /**
   * Nested binding for the home_st_ai_summary layout, which the Impl takes from inside rlSummary
   * (slot 5).
   */
  @NonNull
  public final HomeStAiSummaryBinding iSummary;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabRec;

  @NonNull
  public final ImageView ivTabVideo;

  @NonNull
  public final RelativeLayout llMainBg;

  @NonNull
  public final LinearLayout llTabAi;

  @NonNull
  public final LinearLayout llTabHome;

  @NonNull
  public final LinearLayout llTabSummary;

  /**
   * Container that holds the included iAi layout; rlSummary below holds iSummary in the same way.
   */
  @NonNull
  public final RelativeLayout rlAi;

  @NonNull
  public final ScrollView rlHome;

  @NonNull
  public final RelativeLayout rlSummary;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabRec;

  @NonNull
  public final TextView tvTabVideo;

  /**
   * Nested binding for main_view_toolbar, included directly under the root.
   */
  @NonNull
  public final MainViewToolbarBinding vToolbar;

  /**
   * Only stores references. The Impl passes 3 as _localFieldCount, one for each nested binding it
   * observes.
   */
  public ActivitySpeechTextResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edContentHome, HomeStAiBinding iAi,
      HomeStAiSummaryBinding iSummary, ImageView ivTabMine, ImageView ivTabRec,
      ImageView ivTabVideo, RelativeLayout llMainBg, LinearLayout llTabAi, LinearLayout llTabHome,
      LinearLayout llTabSummary, RelativeLayout rlAi, ScrollView rlHome, RelativeLayout rlSummary,
      TextView tvTabMine, TextView tvTabRec, TextView tvTabVideo,
      MainViewToolbarBinding vToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContentHome = edContentHome;
    this.iAi = iAi;
    this.iSummary = iSummary;
    this.ivTabMine = ivTabMine;
    this.ivTabRec = ivTabRec;
    this.ivTabVideo = ivTabVideo;
    this.llMainBg = llMainBg;
    this.llTabAi = llTabAi;
    this.llTabHome = llTabHome;
    this.llTabSummary = llTabSummary;
    this.rlAi = rlAi;
    this.rlHome = rlHome;
    this.rlSummary = rlSummary;
    this.tvTabMine = tvTabMine;
    this.tvTabRec = tvTabRec;
    this.tvTabVideo = tvTabVideo;
    this.vToolbar = vToolbar;
  }

  @NonNull
  public static ActivitySpeechTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, without the layout params a
    // parent would supply.
    return ViewDataBinding.<ActivitySpeechTextResultBinding>inflateInternal(inflater, R.layout.activity_speech_text_result, null, false, component);
  }

  @NonNull
  public static ActivitySpeechTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeechTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is also added to root; the returned binding is the same
    // in both cases.
    return ViewDataBinding.<ActivitySpeechTextResultBinding>inflateInternal(inflater, R.layout.activity_speech_text_result, root, attachToRoot, component);
  }

  public static ActivitySpeechTextResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeechTextResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_speech_text_result layout for
    // the cast to hold.
    return (ActivitySpeechTextResultBinding)bind(component, view, R.layout.activity_speech_text_result);
  }
}
