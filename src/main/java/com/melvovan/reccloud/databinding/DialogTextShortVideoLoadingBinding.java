/*
 * Exposes typed fields for the views of the dialog_text_short_video_loading layout, along with
 * static factories that inflate the layout or bind to an existing view. The inflate overloads
 * funnel into ViewDataBinding.inflateInternal, and the bind overloads funnel into
 * ViewDataBinding.bind, always with R.layout.dialog_text_short_video_loading.
 * DialogTextShortVideoLoadingBindingImpl supplies the views; the final fields are set once in the
 * constructor and then read directly.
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

import com.melvovan.reccloud.R;

public abstract class DialogTextShortVideoLoadingBinding extends ViewDataBinding {
  /**
   * The eight view fields are declared and passed in alphabetical order, not in the order the
   * views appear in the layout.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvCreating;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWait;

  /**
   * _localFieldCount is 0 when the Impl subclass calls this, as the layout tracks no observable
   * fields.
   */
  public DialogTextShortVideoLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llProcess, LinearLayout llProgress,
      RelativeLayout rlHead, TextView tvCreating, TextView tvProcess, TextView tvTips,
      TextView tvWait) {
    // The base binding must take _root before the fields are filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvCreating = tvCreating;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
    this.tvWait = tvWait;
  }

  @NonNull
  public static DialogTextShortVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, leaving it to the caller to attach the
    // returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTextShortVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the root element's layout_ params be resolved; attachToRoot controls whether
    // the view is added to it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextShortVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what makes the library return this binding type.
    return ViewDataBinding.<DialogTextShortVideoLoadingBinding>inflateInternal(inflater, R.layout.dialog_text_short_video_loading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTextShortVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root element's layout_ params apply only after the caller adds the
    // view.
    return ViewDataBinding.<DialogTextShortVideoLoadingBinding>inflateInternal(inflater, R.layout.dialog_text_short_video_loading, null, false, component);
  }

  public static DialogTextShortVideoLoadingBinding bind(@NonNull View view) {
    // Retrieves the binding for a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextShortVideoLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (DialogTextShortVideoLoadingBinding)bind(component, view, R.layout.dialog_text_short_video_loading);
  }
}
