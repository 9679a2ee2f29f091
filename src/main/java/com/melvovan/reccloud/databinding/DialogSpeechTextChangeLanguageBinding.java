/*
 * Gives typed access to the views of the dialog_speech_text_change_language layout through Android
 * data binding. The inflate overloads build the view tree from that layout, and the bind overloads
 * wrap a tree that already exists. Every path ends in a ViewDataBinding call that returns a
 * concrete subclass, and that subclass passes each view it located to the constructor here.
 * Callers then reach views through the public final fields instead of looking them up by id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

/**
 * Abstract, so the instance callers receive is a subclass the data binding library creates for
 * this layout; the fields are assigned once in the constructor and never change afterwards.
 */
public abstract class DialogSpeechTextChangeLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVipPoint;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final RelativeLayout rlMerge;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBilingual;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvMerge;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvTextTips;

  @NonNull
  public final TextView tvTranslation;

  /**
   * Receives views the subclass has already located, in a fixed parameter order. Several
   * parameters share the TextView type, so swapping two of them would still compile but attach the
   * wrong text view to a field.
   */
  public DialogSpeechTextChangeLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVipPoint, LinearLayout llSelector, LinearLayout llShow,
      RelativeLayout rlMerge, RecyclerView rvLanguage, TextView tvAdd, TextView tvBilingual,
      TextView tvCost, TextView tvCover, TextView tvMerge, TextView tvOriginal, TextView tvTextTips,
      TextView tvTranslation) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVipPoint = ivVipPoint;
    this.llSelector = llSelector;
    this.llShow = llShow;
    this.rlMerge = rlMerge;
    this.rvLanguage = rvLanguage;
    this.tvAdd = tvAdd;
    this.tvBilingual = tvBilingual;
    this.tvCost = tvCost;
    this.tvCover = tvCover;
    this.tvMerge = tvMerge;
    this.tvOriginal = tvOriginal;
    this.tvTextTips = tvTextTips;
    this.tvTranslation = tvTranslation;
  }

  @NonNull
  public static DialogSpeechTextChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeechTextChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view only takes layout parameters from root; with true
    // it is also added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.<DialogSpeechTextChangeLanguageBinding>inflateInternal(inflater, R.layout.dialog_speech_text_change_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSpeechTextChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSpeechTextChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and the
    // caller must add it to a container itself.
    return ViewDataBinding.<DialogSpeechTextChangeLanguageBinding>inflateInternal(inflater, R.layout.dialog_speech_text_change_language, null, false, component);
  }

  public static DialogSpeechTextChangeLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSpeechTextChangeLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call resolves the binding for this layout id and returns the base type, hence
    // the cast.
    return (DialogSpeechTextChangeLanguageBinding)bind(component, view, R.layout.dialog_speech_text_change_language);
  }
}
