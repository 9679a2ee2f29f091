/*
 * Builds the binding for dialog_video_tran_com by mapping 17 view slots from the inflated tree,
 * casting them into the parent constructor and tracking rebind state in mDirtyFlags. Construction
 * clears the root tag, records the binding on the root and marks it dirty. Since no variables or
 * observed fields are handled, a binding pass only resets the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogQuaveNiaComBindingImpl extends DialogQuaveNiaComBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from DialogQuaveNiaBindingImpl's table: here the id llProcess takes
        // 7 and tvTipsMain takes 6, so each class needs its own table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlProcess, 1);
        sViewsWithIds.put(R.id.cu_temp, 2);
        sViewsWithIds.put(R.id.ll_progress, 3);
        sViewsWithIds.put(R.id.rl_head, 4);
        sViewsWithIds.put(R.id.iv_title_bg, 5);
        sViewsWithIds.put(R.id.tvTipsMain, 6);
        sViewsWithIds.put(R.id.llProcess, 7);
        sViewsWithIds.put(R.id.tv_process, 8);
        // tv_waiting_tips gets slot 9, which the constructor passes last, as tvWaitingTips.
        sViewsWithIds.put(R.id.tv_waiting_tips, 9);
        sViewsWithIds.put(R.id.tv_check_later, 10);
        sViewsWithIds.put(R.id.rlFalse, 11);
        sViewsWithIds.put(R.id.head, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.llReplace, 14);
        sViewsWithIds.put(R.id.tvTips, 15);
        sViewsWithIds.put(R.id.tvReplace, 16);
    }

    public DialogQuaveNiaComBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root's slot 0 plus slots 1 to 16 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogQuaveNiaComBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, not slot order. For example,
        // bindings[7] goes sixth, as llProcess.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.fragmentContainerViewTag.setTag(null);
        setRootTag(root);
        // Guarantees at least one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 1, which still reads as pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change notice never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so views keep whatever the inflated layout gave them.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
