/*
 * Builds the buy-share-point binding by collecting the layout's views into an array in one pass
 * and passing them, cast to their types, to the parent constructor. The layout declares no
 * variables, so the dirty flag only records whether a rebind was requested. executeBindings clears
 * that flag and sets nothing on any view. invalidateAll, hasPendingBindings and executeBindings
 * all read or write mDirtyFlags while holding this object's lock.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogFragmentBuySharePointBindingImpl extends DialogFragmentBuySharePointBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;

   /**
    * Maps each view id to a slot in the bindings array. Slots 1 to 8 come from this map, and slot
    * 0 is left for the root view.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   static {
     sViewsWithIds.put(R.id.tvTips, 1);
     sViewsWithIds.put(R.id.tv_not_enough_point, 2);
     sViewsWithIds.put(R.id.tvTipsOne, 3);
     sViewsWithIds.put(R.id.tvTipsTwo, 4);
     sViewsWithIds.put(R.id.tvNo, 5);
     sViewsWithIds.put(R.id.tvAgree, 6);
     sViewsWithIds.put(R.id.iv_title_bg, 7);
     sViewsWithIds.put(R.id.ivClose, 8);
   }

   public DialogFragmentBuySharePointBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
     // 9 is the array length: slot 0 for the root plus the eight ids mapped above.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }
   private DialogFragmentBuySharePointBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
     // Each index must match the slot put in sViewsWithIds. For example, ivClose reads bindings[8]
     // because R.id.ivClose was stored with 8. The 0 means no observable fields are tracked.
     super(bindingComponent, root, 0
         , (eightbitlab.com.blurview.BlurView) bindings[0]
         , (android.widget.ImageView) bindings[8]
         , (android.widget.ImageView) bindings[7]
         , (android.widget.TextView) bindings[6]
         , (android.widget.TextView) bindings[5]
         , (com.melvovan.reccloud.customview.GradientTextView) bindings[2]
         , (android.widget.TextView) bindings[1]
         , (android.widget.TextView) bindings[3]
         , (android.widget.TextView) bindings[4]
         );
     this.blurView.setTag(null);
     setRootTag(root);
     // The field initializer ran after super returned and set mDirtyFlags to all ones. This call
     // lowers it to 1 and schedules a rebind.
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
         if (mDirtyFlags != 0) {
             return true;
         }
     }
     return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
     boolean variableSet = true;
       // Reports every variable id as accepted and stores nothing.
       return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
     return false;
   }

   @Override
   public void executeBindings() {
     synchronized(this) {
       // Once the flag is zero, hasPendingBindings returns false until the next invalidateAll.
       mDirtyFlags = 0;
     }
   }
   // dirty flag
   private  long mDirtyFlags = 0xffffffffffffffffL;
}
