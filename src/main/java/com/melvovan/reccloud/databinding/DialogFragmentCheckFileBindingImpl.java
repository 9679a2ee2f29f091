/*
 * Builds the check-file binding: mapBindings scans the inflated tree into a two-slot array, and
 * the constructor casts slot 0 to the BlurView root and slot 1 to tvCheck. No variables exist, so
 * the dirty flag only records a pending rebind, and executeBindings clears it without touching any
 * view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentCheckFileBindingImpl extends DialogFragmentCheckFileBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Only tvCheck is mapped, to slot 1. Slot 0 is the root.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
     sViewsWithIds.put(R.id.tvCheck, 1);
   }

   public DialogFragmentCheckFileBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
     // 2 slots: root plus the one mapped id.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }
   private DialogFragmentCheckFileBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
     super(bindingComponent, root, 0
         , (eightbitlab.com.blurview.BlurView) bindings[0]
         , (android.widget.TextView) bindings[1]
         );
     this.blurView.setTag(null);
     setRootTag(root);
     // Sets mDirtyFlags from its all-ones initial value to 1 and requests a rebind.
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
         // Stays true from invalidateAll until executeBindings resets the flag.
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
     return false;
   }
   @Override
   public void executeBindings() {
     synchronized(this) {
       // Clearing the flag is the only work, since the layout binds no expressions.
       mDirtyFlags = 0;
     }
   }
   // dirty flag
   private  long mDirtyFlags = 0xffffffffffffffffL;
}
