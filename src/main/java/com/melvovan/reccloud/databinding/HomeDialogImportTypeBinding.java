/*
 * Holds public, final references to the named views of the home_dialog_import_type layout and
 * supplies the static entry points that produce them. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads pass the same id, so the returned
 * object is the concrete subclass that fills these fields. The constructor only stores the views
 * it is given and forwards the component, root and field count to ViewDataBinding.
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

/**
 * Abstract, so instances come only from the inflate and bind methods, which return the subclass
 * the data binding runtime supplies for this layout.
 */
public abstract class HomeDialogImportTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView ivBuyVip;

  @NonNull
  public final ImageView ivChooseMusic;

  @NonNull
  public final ImageView ivChooseText;

  @NonNull
  public final ImageView ivChooseTran;

  @NonNull
  public final LinearLayout llChooseTranContent;

  @NonNull
  public final LinearLayout llChooseTranContentMusic;

  @NonNull
  public final LinearLayout llChooseTranContentText;

  @NonNull
  public final LinearLayout llMusicView;

  @NonNull
  public final LinearLayout llSure;

  @NonNull
  public final LinearLayout llTextView;

  @NonNull
  public final LinearLayout llTranView;

  /**
   * Three of the views are typed as the project's GradientTextViewEnable rather than TextView, so
   * callers get that type without casting.
   */
  @NonNull
  public final GradientTextViewEnable tvChooseHave;

  @NonNull
  public final GradientTextViewEnable tvChooseMusic;

  @NonNull
  public final GradientTextViewEnable tvChooseText;

  @NonNull
  public final TextView tvImportTips;

  @NonNull
  public final TextView tvSure;

  /**
   * Views arrive already found and cast, in the order the subclass passes them; two parameters of
   * the same type swapped there would compile silently.
   */
  public HomeDialogImportTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView ivBuyVip, ImageView ivChooseMusic, ImageView ivChooseText,
      ImageView ivChooseTran, LinearLayout llChooseTranContent,
      LinearLayout llChooseTranContentMusic, LinearLayout llChooseTranContentText,
      LinearLayout llMusicView, LinearLayout llSure, LinearLayout llTextView,
      LinearLayout llTranView, GradientTextViewEnable tvChooseHave,
      GradientTextViewEnable tvChooseMusic, GradientTextViewEnable tvChooseText, TextView tvImportTips,
      TextView tvSure) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.ivBuyVip = ivBuyVip;
    this.ivChooseMusic = ivChooseMusic;
    this.ivChooseText = ivChooseText;
    this.ivChooseTran = ivChooseTran;
    this.llChooseTranContent = llChooseTranContent;
    this.llChooseTranContentMusic = llChooseTranContentMusic;
    this.llChooseTranContentText = llChooseTranContentText;
    this.llMusicView = llMusicView;
    this.llSure = llSure;
    this.llTextView = llTextView;
    this.llTranView = llTranView;
    this.tvChooseHave = tvChooseHave;
    this.tvChooseMusic = tvChooseMusic;
    this.tvChooseText = tvChooseText;
    this.tvImportTips = tvImportTips;
    this.tvSure = tvSure;
  }

  @NonNull
  public static HomeDialogImportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogImportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogImportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation reaches here with the fixed layout id; the component passed is the one the
    // binding is given.
    return ViewDataBinding.<HomeDialogImportTypeBinding>inflateInternal(inflater, R.layout.home_dialog_import_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogImportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must attach the root view itself.
    return ViewDataBinding.<HomeDialogImportTypeBinding>inflateInternal(inflater, R.layout.home_dialog_import_type, null, false, component);
  }

  public static HomeDialogImportTypeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogImportTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast rests on the layout id: the object returned for that id is this layout's concrete
    // binding.
    return (HomeDialogImportTypeBinding)bind(component, view, R.layout.home_dialog_import_type);
  }
}
