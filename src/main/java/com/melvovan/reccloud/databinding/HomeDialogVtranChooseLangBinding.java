/*
 * Gives typed access to the four views of the home_dialog_vtran_choose_lang layout: an ImageView,
 * a root RelativeLayout, a MaxHeightRecyclerView and a TextView. A caller gets an instance in one
 * of two ways: an inflate overload, which inflates the layout, or bind, which wraps a view that
 * already shows it. Both routes end in ViewDataBinding, which builds the concrete subclass and
 * passes the views to the constructor. The fields are final and set only there, so a binding stays
 * tied to the views it was built with.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.MaxHeightRecyclerView;

public abstract class HomeDialogVtranChooseLangBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llShow;

  @NonNull
  public final MaxHeightRecyclerView rvAddLang;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional, so the caller must pass them in the order the parameters are
   * declared. Swapping two views of the same type would wire them wrongly without any compile
   * error. _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  public HomeDialogVtranChooseLangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RelativeLayout llShow, MaxHeightRecyclerView rvAddLang, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llShow = llShow;
    this.rvAddLang = rvAddLang;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, the parent only supplies
   * layout parameters, and the new root is not added to it.
   */
  @NonNull
  public static HomeDialogVtranChooseLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogVtranChooseLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeDialogVtranChooseLangBinding>inflateInternal(inflater, R.layout.home_dialog_vtran_choose_lang, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static HomeDialogVtranChooseLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDialogVtranChooseLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeDialogVtranChooseLangBinding>inflateInternal(inflater, R.layout.home_dialog_vtran_choose_lang, null, false, component);
  }

  /**
   * Keyed by R.layout.home_dialog_vtran_choose_lang, so the view passed in must be the root of
   * that layout.
   */
  public static HomeDialogVtranChooseLangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogVtranChooseLangBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeDialogVtranChooseLangBinding)bind(component, view, R.layout.home_dialog_vtran_choose_lang);
  }
}
