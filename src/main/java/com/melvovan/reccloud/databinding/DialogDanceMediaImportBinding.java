/*
 * Holds typed references to the twelve views of the dialog_dance_media_import layout, plus static
 * factories that either inflate that layout or wrap a view that is already inflated. Every bind
 * and inflate overload ends in a ViewDataBinding helper keyed on
 * R.layout.dialog_dance_media_import. The one- and three-argument forms fill in DataBindingUtil's
 * default component. The concrete subclass finds each view in the inflated tree and passes it to
 * the constructor here, which only stores it in a final field.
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

public abstract class DialogDanceMediaImportBinding extends ViewDataBinding {
  /**
   * Like every field below, set once in the constructor and never reassigned, so a caller can keep
   * the reference for the life of the binding.
   */
  @NonNull
  public final ImageView ivChangePage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llModify;

  @NonNull
  public final RelativeLayout llMulti;

  @NonNull
  public final RelativeLayout rlChoose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvMultiConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView upload;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores each view exactly as given. The parameter order must match the order in which the
   * subclass passes its looked-up views. Several slots share a type (ivChangePage and tvClose are
   * both ImageView, three are TextView), so a swapped argument would still compile and silently
   * point a field at the wrong view.
   */
  public DialogDanceMediaImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChangePage, LinearLayout layoutContent, LinearLayout llModify,
      RelativeLayout llMulti, RelativeLayout rlChoose, RelativeLayout rlTitle, ImageView tvClose,
      TextView tvMultiConfirm, TextView tvTitle, TextView upload, View view, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChangePage = ivChangePage;
    this.layoutContent = layoutContent;
    this.llModify = llModify;
    this.llMulti = llMulti;
    this.rlChoose = rlChoose;
    this.rlTitle = rlTitle;
    this.tvClose = tvClose;
    this.tvMultiConfirm = tvMultiConfirm;
    this.tvTitle = tvTitle;
    this.upload = upload;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * Passes the default component to the deprecated overload below, which casts whatever
   * ViewDataBinding.bind returns for this layout id.
   */
  public static DialogDanceMediaImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDanceMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDanceMediaImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_dance_media_import; the layout
    // id is what selects this binding type.
    return (DialogDanceMediaImportBinding)bind(component, view, R.layout.dialog_dance_media_import);
  }

  @Deprecated
  @NonNull
  public static DialogDanceMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Going through inflateInternal instead of a plain LayoutInflater call returns the binding
    // object rather than the bare root view.
    return ViewDataBinding.<DialogDanceMediaImportBinding>inflateInternal(inflater, R.layout.dialog_dance_media_import, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDanceMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container or dialog window itself.
    return ViewDataBinding.<DialogDanceMediaImportBinding>inflateInternal(inflater, R.layout.dialog_dance_media_import, null, false, component);
  }

  @NonNull
  public static DialogDanceMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
