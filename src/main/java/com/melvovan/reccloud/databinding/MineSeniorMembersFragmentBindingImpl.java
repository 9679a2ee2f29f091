package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.mine_senior_members_fragment with no variables; slot 0 is the root LinearLayout.
 */
public class MineSeniorMembersFragmentBindingImpl extends MineSeniorMembersFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot, and slot 0 is the root. The order must match the parent
        // constructor's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_choose, 1);
        sViewsWithIds.put(R.id.ll_choose_two, 2);
        // Slot 3 is cast to RecyclerView below, so re_point_goods must be one in the layout.
        sViewsWithIds.put(R.id.re_point_goods, 3);
        sViewsWithIds.put(R.id.tvChoose, 4);
        sViewsWithIds.put(R.id.tv_choose_service, 5);
        sViewsWithIds.put(R.id.tv_choose_vip, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_other, 8);
        sViewsWithIds.put(R.id.tv_pay, 9);
        sViewsWithIds.put(R.id.tv_price_tips, 10);
        sViewsWithIds.put(R.id.tv_space, 11);
        sViewsWithIds.put(R.id.tv_subscribe_tips, 12);
        sViewsWithIds.put(R.id.tv_term_common, 13);
        sViewsWithIds.put(R.id.tv_time, 14);
        sViewsWithIds.put(R.id.tv_vip_power_contrast, 15);
        sViewsWithIds.put(R.id.v_choose, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineSeniorMembersFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 ids above. It must equal the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MineSeniorMembersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot number. A view whose type differs from its cast throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x1 and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // The layout declares no variables, so nothing is stored. The result is true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate. Resetting the flags is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
