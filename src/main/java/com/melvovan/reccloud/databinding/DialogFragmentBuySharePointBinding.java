/*
 * Holds typed references to the views of the dialog_fragment_buy_share_point layout and provides
 * static factories that create or attach such a binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The short overloads fill in DataBindingUtil's default component. The
 * object returned is a concrete subclass whose constructor supplies all nine view fields, so
 * callers read views from these fields instead of looking them up by id.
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
import com.melvovan.reccloud.customview.GradientTextView;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentBuySharePointBinding extends ViewDataBinding {

   @NonNull
   public final BlurView blurView;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ImageView ivTitleBg;

   @NonNull
   public final TextView tvAgree;

   @NonNull
   public final TextView tvNo;

   @NonNull
   public final GradientTextView tvNotEnoughPoint;

   @NonNull
   public final TextView tvTips;

   @NonNull
   public final TextView tvTipsOne;

   @NonNull
   public final TextView tvTipsTwo;

   /**
    * Stores each view once, and because the fields are final they stay tied to the view tree this
    * binding was built for. _localFieldCount is passed to ViewDataBinding unchanged and is the
    * number of observable fields it must track.
    */
   public DialogFragmentBuySharePointBinding(Object _bindingComponent, View _root,
       int _localFieldCount, BlurView blurView, ImageView ivClose, ImageView ivTitleBg,
       TextView tvAgree, TextView tvNo, GradientTextView tvNotEnoughPoint, TextView tvTips,
       TextView tvTipsOne, TextView tvTipsTwo) {
     super(_bindingComponent, _root, _localFieldCount);
     this.blurView = blurView;
     this.ivClose = ivClose;
     this.ivTitleBg = ivTitleBg;
     this.tvAgree = tvAgree;
     this.tvNo = tvNo;
     this.tvNotEnoughPoint = tvNotEnoughPoint;
     this.tvTips = tvTips;
     this.tvTipsOne = tvTipsOne;
     this.tvTipsTwo = tvTipsTwo;
   }

   @NonNull
   public static DialogFragmentBuySharePointBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and attachToParent false, so the caller has to add the returned
     // root view to a container itself.
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentBuySharePointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
     // The cast relies on inflateInternal returning the binding class registered for this layout
     // id.
     return (DialogFragmentBuySharePointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_buy_share_point, null, false, bindingComponent);
   }

   @NonNull
   public static DialogFragmentBuySharePointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // When attachToParent is true the inflated tree is added to parent. A non-null parent also
     // supplies the layout params for the root view.
     return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentBuySharePointBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object bindingComponent) {
     return (DialogFragmentBuySharePointBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_buy_share_point, parent, attachToParent, bindingComponent);
   }

   public static DialogFragmentBuySharePointBinding bind(@NonNull View view) {
     // The view must come from dialog_fragment_buy_share_point, because ViewDataBinding.bind
     // resolves the binding from that layout id.
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogFragmentBuySharePointBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
     return (DialogFragmentBuySharePointBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_buy_share_point);
   }
 }
