/*
 * Holds typed references to the views of the item_chat_ai_storyboard layout and offers static
 * factories that inflate or bind it. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with R.layout.item_chat_ai_storyboard. The bind overloads go
 * through ViewDataBinding.bind for a view that is already inflated. The class is abstract:
 * ItemChatAiStoryboardBindingImpl finds each view and passes it to the constructor.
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

public abstract class ItemChatAiStoryboardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnConfirmStoryboard;

  @NonNull
  public final ImageView ivStoryboardEdit;

  @NonNull
  public final LinearLayout layoutStoryboardDone;

  @NonNull
  public final LinearLayout layoutStoryboardError;

  @NonNull
  public final LinearLayout layoutStoryboardLoading;

  @NonNull
  public final RecyclerView rvStoryboardImages;

  @NonNull
  public final GradientTextView tvRetryFailedStoryboards;

  @NonNull
  public final GradientTextView tvSkipFailedStoryboards;

  @NonNull
  public final TextView tvStoryboardDoneTip;

  @NonNull
  public final TextView tvStoryboardErrorTip;

  /**
   * Views are passed by position in the order the fields are declared, so a subclass must supply
   * them in exactly this order. The first three arguments go straight to ViewDataBinding.
   */
  public ItemChatAiStoryboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnConfirmStoryboard, ImageView ivStoryboardEdit,
      LinearLayout layoutStoryboardDone, LinearLayout layoutStoryboardError,
      LinearLayout layoutStoryboardLoading, RecyclerView rvStoryboardImages,
      GradientTextView tvRetryFailedStoryboards, GradientTextView tvSkipFailedStoryboards,
      TextView tvStoryboardDoneTip, TextView tvStoryboardErrorTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmStoryboard = btnConfirmStoryboard;
    this.ivStoryboardEdit = ivStoryboardEdit;
    this.layoutStoryboardDone = layoutStoryboardDone;
    this.layoutStoryboardError = layoutStoryboardError;
    this.layoutStoryboardLoading = layoutStoryboardLoading;
    this.rvStoryboardImages = rvStoryboardImages;
    this.tvRetryFailedStoryboards = tvRetryFailedStoryboards;
    this.tvSkipFailedStoryboards = tvSkipFailedStoryboards;
    this.tvStoryboardDoneTip = tvStoryboardDoneTip;
    this.tvStoryboardErrorTip = tvStoryboardErrorTip;
  }

  @NonNull
  public static ItemChatAiStoryboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiStoryboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dummyOptionalComponent) {
    // With a null parent and attachToRoot false, the layout is inflated detached: the returned
    // root has no parent and gets no parent layout parameters.
    return ViewDataBinding.<ItemChatAiStoryboardBinding>inflateInternal(inflater, R.layout.item_chat_ai_storyboard, null, false, dummyOptionalComponent);
  }

  @NonNull
  public static ItemChatAiStoryboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatAiStoryboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dummyOptionalComponent) {
    // A non-null parent supplies layout parameters for the root. With attachToRoot true, the root
    // is also added to that parent.
    return ViewDataBinding.<ItemChatAiStoryboardBinding>inflateInternal(inflater, R.layout.item_chat_ai_storyboard, root, attachToRoot, dummyOptionalComponent);
  }

  public static ItemChatAiStoryboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatAiStoryboardBinding bind(@NonNull View view,
      @Nullable Object dummyOptionalComponent) {
    // The view must be the root of an item_chat_ai_storyboard layout. The cast assumes the binding
    // found for that layout ID is of this type.
    return (ItemChatAiStoryboardBinding)bind(dummyOptionalComponent, view, R.layout.item_chat_ai_storyboard);
  }
}
