/*
 * Typed view holder for the dialog_ai_chat layout. It exposes six views of that layout as final
 * fields and offers static factories that either inflate the layout or attach to a view that is
 * already inflated. Each factory without a component argument forwards to its overload with
 * DataBindingUtil.getDefaultComponent(). The other factories hand R.layout.dialog_ai_chat to
 * ViewDataBinding, which picks the concrete binding class and fills these fields through the
 * constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class DialogAiChatBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView tvPolish;

  /**
   * Each field is assigned once here and is final, so it refers to the same view instance for the
   * life of the binding; _localFieldCount goes straight to ViewDataBinding.
   */
  public DialogAiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 flContent, ImageView ivClose, LinearLayout llBottom, LinearLayout llRoot,
      RelativeLayout llTitle, TextView tvPolish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.tvPolish = tvPolish;
  }

  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Only the inflater is needed; the default component stands in for the component argument.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the tree detached, so the caller must add
    // getRoot() to a dialog or parent itself.
    return ViewDataBinding.<DialogAiChatBinding>inflateInternal(inflater, R.layout.dialog_ai_chat, null, false, component);
  }

  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, as with LayoutInflater.
    return ViewDataBinding.<DialogAiChatBinding>inflateInternal(inflater, R.layout.dialog_ai_chat, root, attachToRoot, component);
  }

  public static DialogAiChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so view must be the root of an inflated
    // dialog_ai_chat layout.
    return (DialogAiChatBinding)bind(component, view, R.layout.dialog_ai_chat);
  }
}
