/*
 * Concrete binding for activity_realtime_rec. A static table gives each view id a slot, the public
 * constructor has the library walk the inflated tree into an array by those slots, and the private
 * constructor casts every slot into the parent's fields. A single dirty flag starts as all ones,
 * is set to 1 by invalidateAll and is cleared by executeBindings. No variables or observed fields
 * exist, so executing bindings only clears that flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityRealtimeRecBindingImpl extends ActivityRealtimeRecBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array. Slot 0 is reserved for the root,
        // so ids start at 1: for example R.id.iv_back maps to 2, and bindings[2] becomes ivBack.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.ll_tab1, 3);
        sViewsWithIds.put(R.id.iv_tab1, 4);
        sViewsWithIds.put(R.id.tv_tab1, 5);
        sViewsWithIds.put(R.id.ll_tab2, 6);
        sViewsWithIds.put(R.id.iv_tab2, 7);
        sViewsWithIds.put(R.id.tv_tab2, 8);
        sViewsWithIds.put(R.id.vp_content, 9);
        sViewsWithIds.put(R.id.wave_view, 10);
        sViewsWithIds.put(R.id.tv_record_time, 11);
        sViewsWithIds.put(R.id.iv_pause_play, 12);
        sViewsWithIds.put(R.id.iv_stop, 13);
        sViewsWithIds.put(R.id.llGenerateTips, 14);
        sViewsWithIds.put(R.id.tvTips, 15);
        sViewsWithIds.put(R.id.iv_vip_point, 16);
        sViewsWithIds.put(R.id.tvCost, 17);
        sViewsWithIds.put(R.id.tv_per_min, 18);
        sViewsWithIds.put(R.id.iv_cost_tips, 19);
        sViewsWithIds.put(R.id.v_bottom, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRealtimeRecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 is the root slot plus the twenty mapped ids, so the highest index
        // used is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRealtimeRecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable objects, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (com.melvovan.reccloud.ui.widgets.RecVolumeView) bindings[10]
            );
        // Slot 0 holds the root LinearLayout. Its tag is cleared, then setRootTag stores this
        // binding on the root so the library can later return it for that view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized on this because invalidateAll, hasPendingBindings and executeBindings read
        // and write the same flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so running the bindings only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
