/*
 * Exposes the views of the item_script_edit_block card as typed fields: two editable text fields,
 * a card container, a custom gradient text view and two plain text views. Static factories inflate
 * that layout or attach to an existing view. Every path passes the layout id to the
 * ViewDataBinding helpers, which pick the concrete subclass to construct. Each result is then cast
 * to this type, which succeeds only when the id maps to it.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public abstract class ItemScriptEditBlockBinding extends ViewDataBinding {
  @NonNull
  public final EditText etVisualPrompt;

  @NonNull
  public final EditText etVoiceover;

  @NonNull
  public final LinearLayout layoutScriptCard;

  @NonNull
  public final GradientTextViewEnable tvChooseHave;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvScriptIndex;

  /**
   * The subclass supplies all six views. The base constructor stores the component, the root view
   * and how many observable fields are tracked.
   */
  public ItemScriptEditBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etVisualPrompt, EditText etVoiceover, LinearLayout layoutScriptCard,
      GradientTextViewEnable tvChooseHave, TextView tvCount, TextView tvScriptIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVisualPrompt = etVisualPrompt;
    this.etVoiceover = etVoiceover;
    this.layoutScriptCard = layoutScriptCard;
    this.tvChooseHave = tvChooseHave;
    this.tvCount = tvCount;
    this.tvScriptIndex = tvScriptIndex;
  }

  /**
   * Binds a view inflated elsewhere, passing on the default component DataBindingUtil currently
   * holds, which may be null.
   */
  public static ItemScriptEditBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScriptEditBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id identifies which binding class the helper should create for the given view.
    return (ItemScriptEditBlockBinding)bind(component, view, R.layout.item_script_edit_block);
  }

  @NonNull
  public static ItemScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false gives only layout parameters, following LayoutInflater
   * rules.
   */
  @NonNull
  public static ItemScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemScriptEditBlockBinding)inflateInternal(inflater, R.layout.item_script_edit_block, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemScriptEditBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and a false flag, the inflated card is returned detached and without parent
    // layout parameters, so the caller must add it to a parent before it is shown.
    return (ItemScriptEditBlockBinding)inflateInternal(inflater, R.layout.item_script_edit_block, null, false, component);
  }
}
