/*
 * Builds the VIP dialog binding from one scan of the inflated tree. mapBindings fills a six-slot
 * array, the constructor casts the slots into the parent's fields, and the root FrameLayout is
 * kept privately. With no layout variables, the dirty flag only marks that a rebind is due, and
 * executeBindings just resets it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentBuyVipBlackBindingImpl extends DialogFragmentBuyVipBlackBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Ids 1 to 5 give the array slot for each named view. Slot 0 belongs to the root.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
     sViewsWithIds.put(R.id.ivClose, 1);
     sViewsWithIds.put(R.id.tvTips, 2);
     sViewsWithIds.put(R.id.tvCancel, 3);
     sViewsWithIds.put(R.id.tvConfirm, 4);
     sViewsWithIds.put(R.id.iv_title_bg, 5);
   }

   /**
    * Root of the layout, held here because the parent class has no field for it.
    */
   @NonNull
   private final android.widget.FrameLayout mboundView0;

   public DialogFragmentBuyVipBlackBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
     // 6 slots: the root at 0 and the five ids listed in the static block.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }
   private DialogFragmentBuyVipBlackBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
     // ivTitleBg takes bindings[5] because R.id.iv_title_bg was mapped to 5, and tvTips takes
     // bindings[2] from its entry of 2.
     super(bindingComponent, root, 0
         , (android.widget.ImageView) bindings[1]
         , (android.widget.ImageView) bindings[5]
         , (android.widget.TextView) bindings[3]
         , (android.widget.TextView) bindings[4]
         , (android.widget.TextView) bindings[2]
         );
     this.mboundView0 = (android.widget.FrameLayout) bindings[0];
     // Clears the root's tag now that mapping has read it.
     this.mboundView0.setTag(null);
     setRootTag(root);
     // Replaces the all-ones initial flag with 1 and asks for a rebind.
     invalidateAll();
   }

   @Override
   public void invalidateAll() {
     synchronized(this) {
         mDirtyFlags = 0x1L;
     }
     requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
     synchronized(this) {
         // Any set bit means invalidateAll ran after the last executeBindings.
         if (mDirtyFlags != 0) {
             return true;
         }
     }
     return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
     boolean variableSet = true;
       return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     // No observable fields are registered, so a change never triggers a rebind.
     return false;
   }
   @Override
   public void executeBindings() {
     synchronized(this) {
       // Nothing is bound to views, so resetting the flag is the whole rebind.
       mDirtyFlags = 0;
     }
   }
   // dirty flag
   private  long mDirtyFlags = 0xffffffffffffffffL;
}
