/*
 * Builds the binding for dialog_video_tran: it maps the inflated views into an array by id, casts
 * each slot into the parent constructor, and keeps rebind state in one flag field. Construction
 * runs mapBindings with the static id table, clears the root's tag, records this binding on the
 * root and marks itself dirty. No variable or observed field is handled, so a binding pass only
 * clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogQuaveNiaBindingImpl extends DialogQuaveNiaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. Slot 0 is absent because it holds the
        // root, so the table fills slots 1 to 19.
        sViewsWithIds = new SparseIntArray();
        // For example, rlProcess gets slot 1, so bindings[1] becomes the rlProcess field.
        sViewsWithIds.put(R.id.rlProcess, 1);
        sViewsWithIds.put(R.id.cu_temp, 2);
        sViewsWithIds.put(R.id.ll_progress, 3);
        sViewsWithIds.put(R.id.rl_head, 4);
        sViewsWithIds.put(R.id.iv_title_bg, 5);
        sViewsWithIds.put(R.id.ll_process, 6);
        sViewsWithIds.put(R.id.tvTipsMain, 7);
        sViewsWithIds.put(R.id.tv_process, 8);
        sViewsWithIds.put(R.id.tvTips, 9);
        sViewsWithIds.put(R.id.tv_check_later, 10);
        sViewsWithIds.put(R.id.rlFalse, 11);
        sViewsWithIds.put(R.id.head, 12);
        sViewsWithIds.put(R.id.ivBack, 13);
        sViewsWithIds.put(R.id.llTry, 14);
        sViewsWithIds.put(R.id.tvMerge, 15);
        sViewsWithIds.put(R.id.tvGoBottom, 16);
        sViewsWithIds.put(R.id.llReplace, 17);
        sViewsWithIds.put(R.id.tvFalseTips, 18);
        sViewsWithIds.put(R.id.tvReplace, 19);
    }

    public DialogQuaveNiaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root's slot 0 plus the highest slot, 19, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogQuaveNiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type in the parent's parameter order. For example,
        // cu_temp maps to 2, so bindings[2] is cast to StatusBarHeightView and passed first, as
        // cuTemp. The 0 tells ViewDataBinding there are no observed local fields.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.fragmentContainerViewTag.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a pass, so executeBindings runs at least once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 alone; any nonzero value counts as
                // pending.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag and writes to no view, so hasPendingBindings returns false once
            // a pass has run.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
