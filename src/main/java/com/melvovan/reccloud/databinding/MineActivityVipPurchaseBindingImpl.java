package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.mine_activity_vip_purchase with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class MineActivityVipPurchaseBindingImpl extends MineActivityVipPurchaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots: the root at 0, three includes at 1 to 3, and five mapped views at 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 is the view holding the includes. The three arrays must have the same length and
        // order, and the tag at position i goes with slot i and layout i.
        sIncludes.setIncludes(0, 
            new String[] {"mine_buy_vip_tips", "mine_buy_computing_power_tips", "main_view_toolbar"},
            new int[] {1, 2, 3},
            new int[] {R.layout.mine_buy_vip_tips, R.layout.mine_buy_computing_power_tips, R.layout.main_view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] indices cast in the constructor.
        sViewsWithIds.put(R.id.cl_bg, 4);
        sViewsWithIds.put(R.id.ll_basic_vip, 5);
        sViewsWithIds.put(R.id.ll_senior, 6);
        sViewsWithIds.put(R.id.vBottom, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineActivityVipPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineActivityVipPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per include. Arguments follow the superclass parameter
        // order, not slot order. For example, the first argument is bindings[4] and the toolbar is
        // bindings[3].
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (com.melvovan.reccloud.databinding.MineBuyVipTipsBinding) bindings[1]
            , (com.melvovan.reccloud.databinding.MineBuyComputingPowerTipsBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each include gets this binding as parent, so all three are rebound from this binding's
        // executeBindings.
        setContainedBinding(this.iBasicVip);
        setContainedBinding(this.iSenior);
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Local fields 0, 1 and 2 take bits 0x1, 0x2 and 0x4. 0x8 is the next bit, used
                // for invalidate-all.
                mDirtyFlags = 0x8L;
        }
        // Every include is invalidated too, or those with clear flags would skip the rebind.
        iBasicVip.invalidateAll();
        iSenior.invalidateAll();
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any include with pending work makes this binding pending.
        if (iBasicVip.hasPendingBindings()) {
            return true;
        }
        if (iSenior.hasPendingBindings()) {
            return true;
        }
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to all three includes so their observers use the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        iBasicVip.setLifecycleOwner(lifecycleOwner);
        iSenior.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The case numbers are local field ids, matching the order of the setContainedBinding
            // calls: 0 is the MineBuyVipTipsBinding include in slot 1.
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.MineBuyVipTipsBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeInclude((com.melvovan.reccloud.databinding.MineBuyComputingPowerTipsBinding) object, fieldId, 0x2L);
            case 2 :
                return onChangeInclude((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId, 0x4L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // Only fieldId 0, a change of the whole included binding, sets its bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised during them leaves a
            // fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(iBasicVip);
        executeBindingsOn(iSenior);
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
