/*
 * Implements the binding above by finding each view that has an id in an inflated tree and passing
 * it to the parent constructor. mapBindings fills an Object array using the static id table, and
 * the private constructor casts each slot to its field type. It then tags the root and calls
 * invalidateAll. The class has no variables or observed fields, so binding work only sets and
 * clears mDirtyFlags: invalidateAll sets bit one and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class HomeDialogTranChangeContentBindingImpl extends HomeDialogTranChangeContentBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to the array slot that mapBindings fills; the slots run from 1 to 30, and
     * 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.llImport, 2);
        sViewsWithIds.put(R.id.etContentInputSource, 3);
        sViewsWithIds.put(R.id.tv_text_num, 4);
        sViewsWithIds.put(R.id.tv_text_num_max, 5);
        sViewsWithIds.put(R.id.etContentInputTran, 6);
        sViewsWithIds.put(R.id.tv_text_num_main, 7);
        sViewsWithIds.put(R.id.tv_text_num_max_main, 8);
        sViewsWithIds.put(R.id.horizontalScrollView, 9);
        sViewsWithIds.put(R.id.ll_selector, 10);
        sViewsWithIds.put(R.id.llChooseShortView, 11);
        sViewsWithIds.put(R.id.ivChooseShort, 12);
        sViewsWithIds.put(R.id.tvChooseShort, 13);
        sViewsWithIds.put(R.id.llChooseLongView, 14);
        sViewsWithIds.put(R.id.ivChooseLong, 15);
        sViewsWithIds.put(R.id.tvChooseLong, 16);
        sViewsWithIds.put(R.id.llChooseAgainView, 17);
        sViewsWithIds.put(R.id.ivChooseAgain, 18);
        sViewsWithIds.put(R.id.tvChooseAgain, 19);
        sViewsWithIds.put(R.id.llTran, 20);
        sViewsWithIds.put(R.id.tvTranNum, 21);
        sViewsWithIds.put(R.id.llPoint, 22);
        sViewsWithIds.put(R.id.tv_ic_vip, 23);
        sViewsWithIds.put(R.id.tvNumber, 24);
        sViewsWithIds.put(R.id.llAgain, 25);
        sViewsWithIds.put(R.id.tvHide, 26);
        sViewsWithIds.put(R.id.ivAgainProcess, 27);
        sViewsWithIds.put(R.id.etContentNewTran, 28);
        sViewsWithIds.put(R.id.tvReplaceSure, 29);
        sViewsWithIds.put(R.id.bottomConstraint, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HomeDialogTranChangeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root at zero plus the thirty ids listed above; adding an id
        // without growing this count overflows the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices follow the table while argument order follows the parent's fields:
     * bottomConstraint reads slot 30 and close reads slot 1. A slot whose view has another type
     * throws ClassCastException here.
     */
    private HomeDialogTranChangeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[28]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[19]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[16]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 is the root, cast to LinearLayout. It is kept privately because the parent has no
        // field for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that the root carried from inflation.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags in this class holds the instance lock, so a value written
        // here is seen by hasPendingBindings and executeBindings.
        synchronized(this) {
                // Assigns rather than ORs. Bit one is the only flag this class sets.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, when the flags start all ones, and after
            // invalidateAll sets 0x1. It returns false only once executeBindings has stored zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is discarded, and true is returned for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags. Nothing is written to the views, so they keep whatever state
        // callers gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
