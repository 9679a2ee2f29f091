/*
 * Gives typed access to the twenty views of the home_audio_rec_summary layout. These include two
 * edit fields, a header with an image, a scroll view, several linear containers and text views, a
 * GradientTextView and a plain View. Callers get an instance by inflating the layout through one
 * of the inflate overloads or by binding an already inflated root. Every path reaches the base
 * class with the same layout id, and a subclass fills the final fields once in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class HomeAudioRecSummaryBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final EditText edTrans;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llAgainCreate;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAiAgainText;

  @NonNull
  public final TextView tvAiReport;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Declared as the custom GradientTextView, so callers can use its own methods without a cast.
   */
  @NonNull
  public final GradientTextView tvTips;

  /**
   * Typed only as View, so just the View methods are available on it without a cast.
   */
  @NonNull
  public final View vTemp;

  /**
   * The twenty views arrive in this fixed order and are stored unchanged. Many share the
   * LinearLayout or TextView type, so a subclass passing two of them swapped would still compile
   * and silently wire the wrong view.
   */
  public HomeAudioRecSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, EditText edTrans, ImageView ivTitleBg, LinearLayout llAgainCreate,
      LinearLayout llAiTips, LinearLayout llContent, LinearLayout llProgress,
      LinearLayout llTemplate, LinearLayout llTips, LinearLayout llWrite, RelativeLayout rlHead,
      NestedScrollView scrollView, TextView tvAiAgainText, TextView tvAiReport, TextView tvCopy,
      TextView tvIcon, TextView tvNote, TextView tvTemplate, GradientTextView tvTips, View vTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.edTrans = edTrans;
    this.ivTitleBg = ivTitleBg;
    this.llAgainCreate = llAgainCreate;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llProgress = llProgress;
    this.llTemplate = llTemplate;
    this.llTips = llTips;
    this.llWrite = llWrite;
    this.rlHead = rlHead;
    this.scrollView = scrollView;
    this.tvAiAgainText = tvAiAgainText;
    this.tvAiReport = tvAiReport;
    this.tvCopy = tvCopy;
    this.tvIcon = tvIcon;
    this.tvNote = tvNote;
    this.tvTemplate = tvTemplate;
    this.tvTips = tvTips;
    this.vTemp = vTemp;
  }

  public static HomeAudioRecSummaryBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAudioRecSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated home_audio_rec_summary layout, and the result is
    // cast to this type.
    return (HomeAudioRecSummaryBinding)bind(component, view, R.layout.home_audio_rec_summary);
  }

  @NonNull
  public static HomeAudioRecSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has an effect only with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAudioRecSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and casts the binding the library creates for it to this type.
    return (HomeAudioRecSummaryBinding)inflateInternal(inflater, R.layout.home_audio_rec_summary, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: no layout params are applied from a parent, and the root comes back
    // unattached.
    return (HomeAudioRecSummaryBinding)inflateInternal(inflater, R.layout.home_audio_rec_summary, null, false, component);
  }
}
