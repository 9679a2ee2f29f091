/*
 * Holds the nine views of dialog_fragment_check_point, among them a BlurView root, a LinearLayout,
 * two images and five text views, and provides static factories for the binding. Each inflate
 * overload passes that layout id to ViewDataBinding.inflateInternal, and each bind overload passes
 * it to ViewDataBinding.bind. The short forms use DataBindingUtil's default component. The
 * concrete subclass decides which inflated view goes into which field through the constructor
 * arguments.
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

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentCheckPointBinding extends ViewDataBinding {

   @NonNull
   public final BlurView blurView;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ImageView ivTitleBg;

   @NonNull
   public final LinearLayout llPointInfo;

   @NonNull
   public final TextView tvCancel;

   @NonNull
   public final TextView tvComputingNum;

   @NonNull
   public final TextView tvConfirm;

   @NonNull
   public final TextView tvTips;

   @NonNull
   public final TextView tvTipsCommunal;

   /**
    * Fields are assigned in parameter order. A subclass that swaps two TextView arguments would
    * silently mislabel them, because they share one type.
    */
   public DialogFragmentCheckPointBinding(Object _bindingComponent, View _root,
       int _localFieldCount, BlurView blurView, ImageView ivClose, ImageView ivTitleBg,
       LinearLayout llPointInfo, TextView tvCancel, TextView tvComputingNum, TextView tvConfirm,
       TextView tvTips, TextView tvTipsCommunal) {
     super(_bindingComponent, _root, _localFieldCount);
     this.blurView = blurView;
     this.ivClose = ivClose;
     this.ivTitleBg = ivTitleBg;
     this.llPointInfo = llPointInfo;
     this.tvCancel = tvCancel;
     this.tvComputingNum = tvComputingNum;
     this.tvConfirm = tvConfirm;
     this.tvTips = tvTips;
     this.tvTipsCommunal = tvTipsCommunal;
   }

   @NonNull
   public static DialogFragmentCheckPointBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates without a parent, so the root gets no parent layout params and must be attached by
     // the caller.
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentCheckPointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
     // The cast depends on dialog_fragment_check_point being registered to this binding type.
     return (DialogFragmentCheckPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_check_point, null, false, bindingComponent);
   }

   @NonNull
   public static DialogFragmentCheckPointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // A non-null parent supplies layout params, and attachToParent true also adds the tree to it.
     return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentCheckPointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object bindingComponent) {
     return (DialogFragmentCheckPointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_check_point, parent, attachToParent, bindingComponent);
   }

   public static DialogFragmentCheckPointBinding bind(@NonNull View view) {
     // The view must have been inflated from dialog_fragment_check_point, because bind looks the
     // binding up by that layout id.
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogFragmentCheckPointBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
     return (DialogFragmentCheckPointBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_check_point);
   }
 }
