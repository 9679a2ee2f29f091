/*
 * Fills the fragment_mine binding from an inflated view tree. The static table gives 23 view ids
 * the slots 1 to 23, and mapBindings builds a 24-slot array from the root. The private constructor
 * casts the slots into the parent's fields in parameter order and keeps slot 0 for itself in
 * mboundView0. The binding holds no variables or observable fields, so the rebind cycle only sets
 * mDirtyFlags in invalidateAll, clears it in executeBindings and reads it in hasPendingBindings,
 * each under the binding's own lock.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_user_info, 1);
        sViewsWithIds.put(R.id.rl_user_inf, 2);
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.iv_vip_frame, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_username, 6);
        sViewsWithIds.put(R.id.llVipIcon, 7);
        sViewsWithIds.put(R.id.tvVipIconBasic, 8);
        sViewsWithIds.put(R.id.tvVipIcon, 9);
        sViewsWithIds.put(R.id.ll_uid, 10);
        sViewsWithIds.put(R.id.tv_uid, 11);
        sViewsWithIds.put(R.id.iv_copy_uid, 12);
        sViewsWithIds.put(R.id.rlVipBg, 13);
        sViewsWithIds.put(R.id.ll_info, 14);
        sViewsWithIds.put(R.id.tTypeIcon, 15);
        sViewsWithIds.put(R.id.tvVipType, 16);
        sViewsWithIds.put(R.id.tvPoint, 17);
        sViewsWithIds.put(R.id.tvBuy, 18);
        sViewsWithIds.put(R.id.spaceBar, 19);
        sViewsWithIds.put(R.id.tvSpaceInfoTips, 20);
        sViewsWithIds.put(R.id.tvSpaceInfo, 21);
        sViewsWithIds.put(R.id.tvSpaceMax, 22);
        sViewsWithIds.put(R.id.re_functions, 23);
    }
    /**
     * Holds slot 0 of the bindings array; the parent has no field for it, so only this class can
     * reach it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the 23 id slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots. ivCopyUid comes first, and
        // iv_copy_uid was put at 12, so bindings[12] leads; slot 23, re_functions, fills the
        // eighth argument, reFunctions.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (com.melvovan.reccloud.customview.RoundImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears slot 0's tag before the binding is recorded on the root and the first rebind is
        // requested.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed up is 0, so there is never a
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
