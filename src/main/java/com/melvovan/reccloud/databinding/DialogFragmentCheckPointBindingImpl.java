/*
 * Builds the check-point binding by scanning the inflated tree once into a nine-slot array and
 * casting each slot into the parent's fields, with the BlurView root at slot 0. The layout has no
 * variables, so the dirty flag only marks that a rebind is pending. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under this object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentCheckPointBindingImpl extends DialogFragmentCheckPointBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Ids mapped to slots 1 to 8. Slot 0 is kept for the root view.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
     sViewsWithIds.put(R.id.ivClose, 1);
     sViewsWithIds.put(R.id.tvTips, 2);
     sViewsWithIds.put(R.id.llPointInfo, 3);
     sViewsWithIds.put(R.id.tvTipsCommunal, 4);
     sViewsWithIds.put(R.id.tvComputingNum, 5);
     sViewsWithIds.put(R.id.tvCancel, 6);
     sViewsWithIds.put(R.id.tvConfirm, 7);
     sViewsWithIds.put(R.id.iv_title_bg, 8);
   }

   public DialogFragmentCheckPointBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
     // 9 slots: the root plus eight mapped ids.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }
   private DialogFragmentCheckPointBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
     // Argument order follows the parent constructor, not the slot order. For example, tvCancel is
     // fifth but reads bindings[6], the slot R.id.tvCancel was put with.
     super(bindingComponent, root, 0
         , (eightbitlab.com.blurview.BlurView) bindings[0]
         , (android.widget.ImageView) bindings[1]
         , (android.widget.ImageView) bindings[8]
         , (android.widget.LinearLayout) bindings[3]
         , (android.widget.TextView) bindings[6]
         , (android.widget.TextView) bindings[5]
         , (android.widget.TextView) bindings[7]
         , (android.widget.TextView) bindings[2]
         , (android.widget.TextView) bindings[4]
         );
     this.blurView.setTag(null);
     setRootTag(root);
     // Drops mDirtyFlags from all ones to 1 and schedules a rebind.
     invalidateAll();
   }

   @Override
   public void invalidateAll() {
     synchronized(this) {
         // Only bit 0 is used, because nothing else can be dirty.
         mDirtyFlags = 0x1L;
     }
     requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
     synchronized(this) {
         if (mDirtyFlags != 0) {
             return true;
         }
     }
     return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
     boolean variableSet = true;
       // Accepts any variable id without storing the value.
       return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     // With zero local fields, no observable ever reports here, so false is returned.
     return false;
   }
   @Override
   public void executeBindings() {
     synchronized(this) {
       // Clearing the flag finishes the rebind, since no view receives a value.
       mDirtyFlags = 0;
     }
   }
   // dirty flag
   private  long mDirtyFlags = 0xffffffffffffffffL;
}
