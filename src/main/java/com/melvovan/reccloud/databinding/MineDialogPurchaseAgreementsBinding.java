package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Binding for R.layout.mine_dialog_purchase_agreements; the fields are the views that the app code reaches through it.
 */
public abstract class MineDialogPurchaseAgreementsBinding extends ViewDataBinding {

  /**
   * The parameter order tvClose, tvPay, tvPurchaseToBuyContent must match slots 1 to 3 in the
   * Impl. Swapping two views of the same type would compile and then wire the wrong view.
   */
  protected MineDialogPurchaseAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvClose,
      android.widget.TextView tvPay,
      android.widget.TextView tvPurchaseToBuyContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvPay = tvPay;
    this.tvPurchaseToBuyContent = tvPurchaseToBuyContent;
  }

  /**
   * Set only in the constructor. It is non-null only while the layout keeps the id tvClose.
   */
  @NonNull
  public final android.widget.TextView tvClose;

  @NonNull
  public final android.widget.TextView tvPay;

  @NonNull
  public final android.widget.TextView tvPurchaseToBuyContent;

  /**
   * Uses the default component. With attachToRoot true, the tree is added to root.
   */
  @NonNull
  public static MineDialogPurchaseAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineDialogPurchaseAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineDialogPurchaseAgreementsBinding>inflateInternal(inflater, R.layout.mine_dialog_purchase_agreements, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so no parent's layout params apply.
   */
  @NonNull
  public static MineDialogPurchaseAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineDialogPurchaseAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineDialogPurchaseAgreementsBinding>inflateInternal(inflater, R.layout.mine_dialog_purchase_agreements, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, with the default component.
   */
  public static MineDialogPurchaseAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineDialogPurchaseAgreementsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MineDialogPurchaseAgreementsBinding)bind(component, view, R.layout.mine_dialog_purchase_agreements);
  }
}
