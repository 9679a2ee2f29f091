/*
 * Exposes the twenty views of the dialog_character_portrait layout as public final fields, with
 * static factories to inflate that layout or bind to a view already inflated from it. The calls
 * form a chain: each overload without a component fetches DataBindingUtil.getDefaultComponent and
 * passes it to the overload that takes one. That overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding's bind with R.layout.dialog_character_portrait. The constructor only keeps
 * references, and a concrete subclass fills them from the inflated tree in parameter order.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

/**
 * The fields are final and set once in the constructor, so they always point at the views of the
 * tree this binding was built from.
 */
public abstract class DialogCharacterPortraitBinding extends ViewDataBinding {
  @NonNull
  public final AudioVisualizerView audioView;

  @NonNull
  public final LinearLayout btnAiGenerateCharacter;

  @NonNull
  public final EditText etCharacterAi;

  @NonNull
  public final ImageView ivCharacterAiSend;

  @NonNull
  public final ImageView ivCharacterClose;

  @NonNull
  public final ImageView ivCharacterNext;

  @NonNull
  public final ImageView ivCharacterPrev;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSaveMaterial;

  @NonNull
  public final LinearLayout layoutCharacterAiInput;

  @NonNull
  public final LinearLayout layoutCharacterBottom;

  @NonNull
  public final FrameLayout layoutCharacterMain;

  @NonNull
  public final LinearLayout llAiReport;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final RecyclerView rvCharacterThumbs;

  @NonNull
  public final TextView tvCharacterPrompt;

  @NonNull
  public final TextView tvCharacterRecreate;

  @NonNull
  public final TextView tvCharacterTitle;

  @NonNull
  public final TextView tvChatRecreate;

  /**
   * Holds an androidx ViewPager2, so the layout must use that class and not the older ViewPager.
   */
  @NonNull
  public final ViewPager2 vpCharacter;

  /**
   * Takes twenty views in a fixed order and stores them unchanged. Many parameters share a type
   * (seven ImageViews, six LinearLayouts, four TextViews), so swapping two of them still compiles
   * but wires the wrong view.
   */
  public DialogCharacterPortraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioVisualizerView audioView, LinearLayout btnAiGenerateCharacter,
      EditText etCharacterAi, ImageView ivCharacterAiSend, ImageView ivCharacterClose,
      ImageView ivCharacterNext, ImageView ivCharacterPrev, ImageView ivDownload,
      ImageView ivSaveMaterial, LinearLayout layoutCharacterAiInput,
      LinearLayout layoutCharacterBottom, FrameLayout layoutCharacterMain, LinearLayout llAiReport,
      LinearLayout llEdit, RecyclerView rvCharacterThumbs, TextView tvCharacterPrompt,
      TextView tvCharacterRecreate, TextView tvCharacterTitle, TextView tvChatRecreate,
      ViewPager2 vpCharacter) {
    // The base class gets the component, the root view and the number of observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioView = audioView;
    this.btnAiGenerateCharacter = btnAiGenerateCharacter;
    this.etCharacterAi = etCharacterAi;
    this.ivCharacterAiSend = ivCharacterAiSend;
    this.ivCharacterClose = ivCharacterClose;
    this.ivCharacterNext = ivCharacterNext;
    this.ivCharacterPrev = ivCharacterPrev;
    this.ivDownload = ivDownload;
    this.ivSaveMaterial = ivSaveMaterial;
    this.layoutCharacterAiInput = layoutCharacterAiInput;
    this.layoutCharacterBottom = layoutCharacterBottom;
    this.layoutCharacterMain = layoutCharacterMain;
    this.llAiReport = llAiReport;
    this.llEdit = llEdit;
    this.rvCharacterThumbs = rvCharacterThumbs;
    this.tvCharacterPrompt = tvCharacterPrompt;
    this.tvCharacterRecreate = tvCharacterRecreate;
    this.tvCharacterTitle = tvCharacterTitle;
    this.tvChatRecreate = tvChatRecreate;
    this.vpCharacter = vpCharacter;
  }

  @NonNull
  public static DialogCharacterPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToRoot set to false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCharacterPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the root's layout params are not applied until it
    // is added to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_character_portrait, null, false, component);
  }

  @NonNull
  public static DialogCharacterPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets LayoutInflater size the root from that parent; attachToRoot decides
    // whether the view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCharacterPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the call return this binding type without a cast.
    return ViewDataBinding.<DialogCharacterPortraitBinding>inflateInternal(inflater, R.layout.dialog_character_portrait, root, attachToRoot, component);
  }

  public static DialogCharacterPortraitBinding bind(@NonNull View view) {
    // The view must come from dialog_character_portrait; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCharacterPortraitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base result to this layout's binding type.
    return (DialogCharacterPortraitBinding)bind(component, view, R.layout.dialog_character_portrait);
  }
}
