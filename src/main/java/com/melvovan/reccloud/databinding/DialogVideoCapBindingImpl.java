/*
 * Walks the inflated dialog_video_cap tree once into a 21-slot array and passes the views to the
 * base constructor in field declaration order. Slot 0, the root FrameLayout, becomes
 * fragmentContainerViewTag instead of a separate private root field. No variables exist, so the
 * dirty flag only tracks whether a rebind is pending, and executeBindings clears it without
 * evaluating anything.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogVideoCapBindingImpl extends DialogVideoCapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 20, with slot 0 kept for the root; the casts below read
        // these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlProcess, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.cu_temp, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGoHead, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_progress, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rl_head, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_title_bg, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_process, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTipsMain, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_process, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTips, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvTipsTwo, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGo, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlFalse, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.head, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivBack, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTry, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvMerge, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvGoBottom, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llReplace, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvReplace, 20);
    }

    public DialogVideoCapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 21 is the root slot plus the twenty ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogVideoCapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow field order, not slot order: cuTemp comes from slot 2,
        // fragmentContainerViewTag from root slot 0, and head from slot 14. A wrong slot here
        // would throw ClassCastException or attach a field to the wrong view.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // The root is cleared through its public field because this binding keeps no separate root
        // field.
        this.fragmentContainerViewTag.setTag(null);
        // Tags the root with this binding, so a later bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still waiting.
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
        // Clearing the flag is the whole rebind, since the layout has no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
