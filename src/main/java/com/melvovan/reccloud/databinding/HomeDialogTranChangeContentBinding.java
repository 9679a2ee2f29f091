/*
 * Exposes the thirty views of the home_dialog_tran_change_content layout as typed final fields,
 * and supplies static factories that return a binding for that layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with the same layout id, and both bind overloads end in
 * ViewDataBinding.bind. The overloads without a component argument only add
 * DataBindingUtil.getDefaultComponent() before they delegate. The fields are set once in the
 * constructor and never reassigned, so a caller can keep them for the life of the binding.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

/**
 * 修改翻译结果
 */
@SuppressWarnings("unused")
public abstract class HomeDialogTranChangeContentBinding extends ViewDataBinding {
  /**
   * This is the only ConstraintLayout field; the implementation reads it from slot 30, which is
   * the last id in its table.
   */
  @NonNull
  public final ConstraintLayout bottomConstraint;

  @NonNull
  public final ImageView close;

  /**
   * This is one of three EditText fields, with etContentInputTran and etContentNewTran, and they
   * are the only editable views bound here.
   */
  @NonNull
  public final EditText etContentInputSource;

  @NonNull
  public final EditText etContentInputTran;

  @NonNull
  public final EditText etContentNewTran;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivAgainProcess;

  @NonNull
  public final ImageView ivChooseAgain;

  @NonNull
  public final ImageView ivChooseLong;

  @NonNull
  public final ImageView ivChooseShort;

  @NonNull
  public final LinearLayout llAgain;

  @NonNull
  public final LinearLayout llChooseAgainView;

  @NonNull
  public final LinearLayout llChooseLongView;

  @NonNull
  public final LinearLayout llChooseShortView;

  @NonNull
  public final LinearLayout llImport;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final LinearLayout llTran;

  /**
   * This is one of three fields typed to the app's own GradientTextViewEnable class rather than a
   * platform widget, so holders get that class's methods.
   */
  @NonNull
  public final GradientTextViewEnable tvChooseAgain;

  @NonNull
  public final GradientTextViewEnable tvChooseLong;

  @NonNull
  public final GradientTextViewEnable tvChooseShort;

  @NonNull
  public final TextView tvHide;

  /**
   * It is declared as ImageView despite the tv prefix, so a cast to TextView would fail.
   */
  @NonNull
  public final ImageView tvIcVip;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReplaceSure;

  @NonNull
  public final TextView tvTextNum;

  @NonNull
  public final TextView tvTextNumMain;

  @NonNull
  public final TextView tvTextNumMax;

  @NonNull
  public final TextView tvTextNumMaxMain;

  @NonNull
  public final TextView tvTranNum;

  /**
   * Takes views that the caller has already resolved and cast, in alphabetical field order rather
   * than layout order. Swapping two arguments of the same type would bind the wrong view with no
   * error.
   */
  @SuppressWarnings("deprecation")
  public HomeDialogTranChangeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomConstraint, ImageView close, EditText etContentInputSource,
      EditText etContentInputTran, EditText etContentNewTran,
      HorizontalScrollView horizontalScrollView, ImageView ivAgainProcess, ImageView ivChooseAgain,
      ImageView ivChooseLong, ImageView ivChooseShort, LinearLayout llAgain,
      LinearLayout llChooseAgainView, LinearLayout llChooseLongView,
      LinearLayout llChooseShortView, LinearLayout llImport, LinearLayout llPoint,
      LinearLayout llSelector, LinearLayout llTran, GradientTextViewEnable tvChooseAgain,
      GradientTextViewEnable tvChooseLong, GradientTextViewEnable tvChooseShort, TextView tvHide,
      ImageView tvIcVip, TextView tvNumber, TextView tvReplaceSure, TextView tvTextNum,
      TextView tvTextNumMain, TextView tvTextNumMax, TextView tvTextNumMaxMain, TextView tvTranNum) {
    // The base constructor registers the root and the local field count; the implementation below
    // passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomConstraint = bottomConstraint;
    this.close = close;
    this.etContentInputSource = etContentInputSource;
    this.etContentInputTran = etContentInputTran;
    this.etContentNewTran = etContentNewTran;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAgainProcess = ivAgainProcess;
    this.ivChooseAgain = ivChooseAgain;
    this.ivChooseLong = ivChooseLong;
    this.ivChooseShort = ivChooseShort;
    this.llAgain = llAgain;
    this.llChooseAgainView = llChooseAgainView;
    this.llChooseLongView = llChooseLongView;
    this.llChooseShortView = llChooseShortView;
    this.llImport = llImport;
    this.llPoint = llPoint;
    this.llSelector = llSelector;
    this.llTran = llTran;
    this.tvChooseAgain = tvChooseAgain;
    this.tvChooseLong = tvChooseLong;
    this.tvChooseShort = tvChooseShort;
    this.tvHide = tvHide;
    this.tvIcVip = tvIcVip;
    this.tvNumber = tvNumber;
    this.tvReplaceSure = tvReplaceSure;
    this.tvTextNum = tvTextNum;
    this.tvTextNumMain = tvTextNumMain;
    this.tvTextNumMax = tvTextNumMax;
    this.tvTextNumMaxMain = tvTextNumMaxMain;
    this.tvTranNum = tvTranNum;
  }

  @NonNull
  public static HomeDialogTranChangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeDialogTranChangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. With attachToRoot true the inflated view is added to root; with
    // a root and false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeDialogTranChangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must name the layout this class describes, because the result is typed to
    // this class.
    return ViewDataBinding.<HomeDialogTranChangeContentBinding>inflateInternal(inflater, R.layout.home_dialog_tran_change_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeDialogTranChangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false, so no parent
    // layout params are applied.
    return ViewDataBinding.<HomeDialogTranChangeContentBinding>inflateInternal(inflater, R.layout.home_dialog_tran_change_content, null, false, component);
  }

  public static HomeDialogTranChangeContentBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDialogTranChangeContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The cast holds only if
    // that layout id maps to this class's implementation.
    return (HomeDialogTranChangeContentBinding)bind(component, view, R.layout.home_dialog_tran_change_content);
  }
}
