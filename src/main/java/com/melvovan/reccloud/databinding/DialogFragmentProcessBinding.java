/*
 * Holds final references to eight views of the dialog_fragment_process layout, from the BlurView
 * through the header, progress and text views. Static bind and inflate factories return this type.
 * The bind overloads wrap a view already inflated from that layout, and the inflate overloads
 * create the layout through ViewDataBinding.inflateInternal. Each overload without a component
 * argument delegates with DataBindingUtil.getDefaultComponent(), so every call ends in one of the
 * deprecated forms that carry the layout id. The constructor is the only place the fields are set.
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

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentProcessBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the views in a fixed parameter order. llProcess and llProgress are both LinearLayout,
   * and so are three of the other parameters TextView, so swapping arguments of the same type
   * would compile and silently misassign the fields.
   */
  public DialogFragmentProcessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BlurView blurView, ImageView ivTitleBg, LinearLayout llProcess,
      LinearLayout llProgress, RelativeLayout rlHead, TextView tvChange, TextView tvProcess,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.ivTitleBg = ivTitleBg;
    this.llProcess = llProcess;
    this.llProgress = llProgress;
    this.rlHead = rlHead;
    this.tvChange = tvChange;
    this.tvProcess = tvProcess;
    this.tvTips = tvTips;
  }

  public static DialogFragmentProcessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentProcessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding through the base class's bind with this layout id and narrows the
    // result to this type.
    return (DialogFragmentProcessBinding)bind(component, view, R.layout.dialog_fragment_process);
  }

  @NonNull
  public static DialogFragmentProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout attributes are not applied against any container, and the
    // caller must attach the returned root view.
    return (DialogFragmentProcessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process, null, false, component);
  }

  @NonNull
  public static DialogFragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The final target of the parent-aware inflate overload. A null root makes attachToRoot have
    // no effect.
    return (DialogFragmentProcessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_process, root, attachToRoot, component);
  }
}
