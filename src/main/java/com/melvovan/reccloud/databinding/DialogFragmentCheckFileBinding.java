/*
 * Gives typed access to the two views of dialog_fragment_check_file, the BlurView root and the
 * tvCheck text, plus the usual static factories. Both inflate paths pass that layout id to
 * ViewDataBinding.inflateInternal, and the bind paths pass it to ViewDataBinding.bind. The short
 * forms use DataBindingUtil's default component. A concrete subclass supplies the two views
 * through the constructor.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

import eightbitlab.com.blurview.BlurView;

public abstract class DialogFragmentCheckFileBinding extends ViewDataBinding {

   @NonNull
   public final BlurView blurView;

   @NonNull
   public final TextView tvCheck;

   /**
    * blurView is the layout's root in the subclass, so this field and getRoot() refer to the same
    * view there.
    */
   public DialogFragmentCheckFileBinding(Object _bindingComponent, View _root,
       int _localFieldCount, BlurView blurView, TextView tvCheck) {
     super(_bindingComponent, _root, _localFieldCount);
     this.blurView = blurView;
     this.tvCheck = tvCheck;
   }

   @NonNull
   public static DialogFragmentCheckFileBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates detached. Nothing shows until the caller adds the root to a window or container.
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentCheckFileBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
     // The cast holds as long as the layout id maps to this binding type.
     return (DialogFragmentCheckFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_check_file, null, false, bindingComponent);
   }

   @NonNull
   public static DialogFragmentCheckFileBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToParent decides whether the inflated root is added to parent right away.
     return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static DialogFragmentCheckFileBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent,
       @Nullable Object bindingComponent) {
     return (DialogFragmentCheckFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fragment_check_file, parent, attachToParent, bindingComponent);
   }

   public static DialogFragmentCheckFileBinding bind(@NonNull View view) {
     // Expects a view from dialog_fragment_check_file, the layout id used for the lookup.
     return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static DialogFragmentCheckFileBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
     return (DialogFragmentCheckFileBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_check_file);
   }
 }
