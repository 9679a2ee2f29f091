/*
 * Exposes the five views of the dialog_fragment_buy_vip_black layout as final fields and provides
 * factories that produce such a binding. The inflate overloads pass that layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The
 * overloads without a component delegate with DataBindingUtil.getDefaultComponent(). The root
 * container is not a field here.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class DialogFragmentBuyVipBlackBinding extends ViewDataBinding {

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ImageView ivTitleBg;

   @NonNull
   public final TextView tvCancel;

   @NonNull
   public final TextView tvConfirm;

   @NonNull
   public final TextView tvTips;

   /**
    * Assigns the views handed in by the subclass. The parameter order, not the layout order,
    * decides which view lands in which field.
    */
   public DialogFragmentBuyVipBlackBinding(Object _bindingComponent, View _root,
       int _localFieldCount, ImageView ivClose, ImageView ivTitleBg, TextView tvCancel,
       TextView tvConfirm, TextView tvTips) {
     super(_bindingComponent, _root, _localFieldCount);
     this.ivClose = ivClose;
     this.ivTitleBg = ivTitleBg;
     this.tvCancel = tvCancel;
     this.tvConfirm = tvConfirm;
     this.tvTips = tvTips;
   }

   @NonNull
   public static DialogFragmentBuyVipBlackBinding inflate(@NonNull LayoutInflater inflater) {
     // The result is not attached to any parent, so its root has to be added to a view hierarchy
     // by the caller.
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentBuyVipBlackBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
     // Both deprecated overloads let the caller pick the binding component explicitly, and the
     // public variants route here with the default one.
     return (DialogFragmentBuyVipBlackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_buy_vip_black, null, false, bindingComponent);
   }

   @NonNull
   public static DialogFragmentBuyVipBlackBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // With a non-null parent the root receives that parent's layout params. It is only added to
     // the parent when attachToParent is true.
     return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentBuyVipBlackBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object bindingComponent) {
     return (DialogFragmentBuyVipBlackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_buy_vip_black, parent, attachToParent, bindingComponent);
   }

   public static DialogFragmentBuyVipBlackBinding bind(@NonNull View view) {
     // Works only on a view inflated from dialog_fragment_buy_vip_black, since the lookup is keyed
     // by that layout id.
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogFragmentBuyVipBlackBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
     return (DialogFragmentBuyVipBlackBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_buy_vip_black);
   }
 }
