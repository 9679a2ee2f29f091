/*
 * Holds typed references to the views of the dialog_text_long_video_waiting layout and provides
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_text_long_video_waiting, and every bind overload ends in ViewDataBinding.bind
 * with the same id. The data binding library builds the concrete object, and
 * DialogTextLongVideoWaitingBindingImpl fills these fields from the inflated tree. The fields are
 * final and assigned once in the constructor, so callers read them directly once the factory
 * returns.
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

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public abstract class DialogTextLongVideoWaitingBinding extends ViewDataBinding {
  /**
   * Steps 1 to 4 each get one ImageView, one LinearLayout and one TextView field, numbered alike,
   * so code that drives a step by index has to pick the matching trio.
   */
  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivStep4;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final LinearLayout llStep4;

  /**
   * seekBar and tvProgress use the app's own widget classes, so their drawing and progress
   * behaviour is defined in those classes, not here.
   */
  @NonNull
  public final RecSeekBarGradient seekBar;

  @NonNull
  public final GradientTextViewEnable tvProgress;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWait;

  /**
   * The Impl subclass calls this with views it has already pulled out of the inflated tree,
   * passing 0 for _localFieldCount because the layout has no observable fields.
   */
  public DialogTextLongVideoWaitingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, ImageView ivStep4,
      LinearLayout llStep1, LinearLayout llStep2, LinearLayout llStep3, LinearLayout llStep4,
      RecSeekBarGradient seekBar, GradientTextViewEnable tvProgress, TextView tvStep1,
      TextView tvStep2, TextView tvStep3, TextView tvStep4, TextView tvTips, TextView tvWait) {
    // Java requires the super call first, so the base binding owns _root before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.llStep4 = llStep4;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTips = tvTips;
    this.tvWait = tvWait;
  }

  @NonNull
  public static DialogTextLongVideoWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil and inflates with no parent, so the
    // caller must add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTextLongVideoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent lets the root element's layout_ params be resolved against it, while
    // attachToRoot decides whether the view is added to that parent right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTextLongVideoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // which is cast to this abstract type.
    return ViewDataBinding.<DialogTextLongVideoWaitingBinding>inflateInternal(inflater, R.layout.dialog_text_long_video_waiting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogTextLongVideoWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root element's layout_ params take effect
    // only once the caller adds the view to a parent.
    return ViewDataBinding.<DialogTextLongVideoWaitingBinding>inflateInternal(inflater, R.layout.dialog_text_long_video_waiting, null, false, component);
  }

  public static DialogTextLongVideoWaitingBinding bind(@NonNull View view) {
    // Looks up the binding for a view that was already inflated from this layout, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextLongVideoWaitingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects this binding type, which is why the cast holds.
    return (DialogTextLongVideoWaitingBinding)bind(component, view, R.layout.dialog_text_long_video_waiting);
  }
}
