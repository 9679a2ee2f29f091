/*
 * Exposes typed references to the views of the item_chat_ai_character layout, one public final
 * field per view with an id, so callers reach them without findViewById. Instances come from the
 * static bind and inflate factories. Each factory passes this layout's resource id to the
 * ViewDataBinding helpers and casts the result. The overloads without a component only forward
 * DataBindingUtil's default component, so every path ends in either ViewDataBinding.bind or
 * inflateInternal. The concrete subclass fills the fields once through the constructor, and being
 * final they are never reassigned.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextView;

public abstract class ItemChatAiCharacterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnConfirmCharacters;

  @NonNull
  public final LinearLayout btnConfirmCharactersAdvance;

  @NonNull
  public final LinearLayout btnGenerateMissingCharacters;

  @NonNull
  public final LinearLayout btnSaveAllCharacters;

  @NonNull
  public final LinearLayout btnSaveAllCharactersAdvance;

  @NonNull
  public final ImageView ivCharacterEdit;

  @NonNull
  public final LinearLayout layoutCharacterAdvanceDone;

  @NonNull
  public final LinearLayout layoutCharacterDone;

  @NonNull
  public final LinearLayout layoutCharacterError;

  @NonNull
  public final LinearLayout layoutCharacterMaterialsSaved;

  @NonNull
  public final LinearLayout layoutCharacterMaterialsSavedAdvance;

  @NonNull
  public final LinearLayout layoutCharacterMissing;

  @NonNull
  public final RecyclerView rvCharacters;

  @NonNull
  public final TextView tvCharacterAdvanceDoneTip;

  @NonNull
  public final TextView tvCharacterDoneTip;

  @NonNull
  public final TextView tvCharacterErrorTip;

  /**
   * Declared as GradientTextView, like the retry and skip fields below, so callers can use that
   * subclass's own methods without a cast.
   */
  @NonNull
  public final GradientTextView tvCharacterMissingCount;

  @NonNull
  public final TextView tvGenerateMissingCharacters;

  @NonNull
  public final GradientTextView tvRetryFailedCharacters;

  @NonNull
  public final GradientTextView tvSkipFailedCharacters;

  /**
   * Stores each view handed in by the subclass. The argument order must match this parameter list
   * exactly: eleven parameters share the LinearLayout type, so a swap would still compile but wire
   * the wrong view to a field. _localFieldCount goes to ViewDataBinding, which sizes its table of
   * observed fields from it.
   */
  public ItemChatAiCharacterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnConfirmCharacters, LinearLayout btnConfirmCharactersAdvance,
      LinearLayout btnGenerateMissingCharacters, LinearLayout btnSaveAllCharacters,
      LinearLayout btnSaveAllCharactersAdvance, ImageView ivCharacterEdit,
      LinearLayout layoutCharacterAdvanceDone, LinearLayout layoutCharacterDone,
      LinearLayout layoutCharacterError, LinearLayout layoutCharacterMaterialsSaved,
      LinearLayout layoutCharacterMaterialsSavedAdvance, LinearLayout layoutCharacterMissing,
      RecyclerView rvCharacters, TextView tvCharacterAdvanceDoneTip, TextView tvCharacterDoneTip,
      TextView tvCharacterErrorTip, GradientTextView tvCharacterMissingCount,
      TextView tvGenerateMissingCharacters, GradientTextView tvRetryFailedCharacters,
      GradientTextView tvSkipFailedCharacters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmCharacters = btnConfirmCharacters;
    this.btnConfirmCharactersAdvance = btnConfirmCharactersAdvance;
    this.btnGenerateMissingCharacters = btnGenerateMissingCharacters;
    this.btnSaveAllCharacters = btnSaveAllCharacters;
    this.btnSaveAllCharactersAdvance = btnSaveAllCharactersAdvance;
    this.ivCharacterEdit = ivCharacterEdit;
    this.layoutCharacterAdvanceDone = layoutCharacterAdvanceDone;
    this.layoutCharacterDone = layoutCharacterDone;
    this.layoutCharacterError = layoutCharacterError;
    this.layoutCharacterMaterialsSaved = layoutCharacterMaterialsSaved;
    this.layoutCharacterMaterialsSavedAdvance = layoutCharacterMaterialsSavedAdvance;
    this.layoutCharacterMissing = layoutCharacterMissing;
    this.rvCharacters = rvCharacters;
    this.tvCharacterAdvanceDoneTip = tvCharacterAdvanceDoneTip;
    this.tvCharacterDoneTip = tvCharacterDoneTip;
    this.tvCharacterErrorTip = tvCharacterErrorTip;
    this.tvCharacterMissingCount = tvCharacterMissingCount;
    this.tvGenerateMissingCharacters = tvGenerateMissingCharacters;
    this.tvRetryFailedCharacters = tvRetryFailedCharacters;
    this.tvSkipFailedCharacters = tvSkipFailedCharacters;
  }

  /**
   * Binds a view that is already inflated by going through the two-argument overload with the
   * default component.
   */
  public static ItemChatAiCharacterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the new view is added to root. When it is false, root only lends
   * layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static ItemChatAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiCharacterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the result. The
    // cast holds only for a view inflated from item_chat_ai_character.
    return (ItemChatAiCharacterBinding)bind(component, view, R.layout.item_chat_ai_character);
  }

  @Deprecated
  @NonNull
  public static ItemChatAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through inflateInternal with this layout's id, so the returned object is the
    // binding built for that layout, then casts it to this type.
    return (ItemChatAiCharacterBinding)inflateInternal(inflater, R.layout.item_chat_ai_character, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, going through the component overload below.
   */
  @NonNull
  public static ItemChatAiCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated root gets no layout parameters from a
    // parent until it is added to one.
    return (ItemChatAiCharacterBinding)inflateInternal(inflater, R.layout.item_chat_ai_character, null, false, component);
  }
}
