/*
 * Gives typed access to the views of the home_audio_rec_source layout: an edit field, a
 * RecyclerView, a NestedScrollView, an image and several linear containers. Callers get an
 * instance from the inflate overloads or from bind on an existing root. Each path reaches the base
 * class with this layout id, and a subclass supplies the views once through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class HomeAudioRecSourceBinding extends ViewDataBinding {
  @NonNull
  public final EditText edContent;

  @NonNull
  public final ImageView ivMoveTop;

  @NonNull
  public final LinearLayout llAiTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llWrite;

  @NonNull
  public final RecyclerView re;

  @NonNull
  public final NestedScrollView scrollViewAll;

  @NonNull
  public final TextView tvAiReport;

  /**
   * Fields are assigned in parameter order. Three parameters are LinearLayouts, so a subclass that
   * swaps two of them still compiles but wires the wrong views.
   */
  public HomeAudioRecSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edContent, ImageView ivMoveTop, LinearLayout llAiTips, LinearLayout llContent,
      LinearLayout llWrite, RecyclerView re, NestedScrollView scrollViewAll, TextView tvAiReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edContent = edContent;
    this.ivMoveTop = ivMoveTop;
    this.llAiTips = llAiTips;
    this.llContent = llContent;
    this.llWrite = llWrite;
    this.re = re;
    this.scrollViewAll = scrollViewAll;
    this.tvAiReport = tvAiReport;
  }

  public static HomeAudioRecSourceBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAudioRecSourceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of an inflated home_audio_rec_source layout for the cast on the
    // result to hold.
    return (HomeAudioRecSourceBinding)bind(component, view, R.layout.home_audio_rec_source);
  }

  @NonNull
  public static HomeAudioRecSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAudioRecSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the XML layout params of the root are not applied. attachToRoot only
    // matters when root is non-null.
    return (HomeAudioRecSourceBinding)inflateInternal(inflater, R.layout.home_audio_rec_source, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAudioRecSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with neither a parent nor attachment, so the caller must attach the returned root.
    return (HomeAudioRecSourceBinding)inflateInternal(inflater, R.layout.home_audio_rec_source, null, false, component);
  }
}
