/*
 * Concrete binding for the coupon code layout. It walks the inflated tree once, collects the views
 * listed in a static id-to-slot table, and passes them to the parent constructor. The layout has
 * no variables or observed fields, so the bind cycle only tracks a dirty flag. invalidateAll sets
 * that flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 * Every access to the flag is inside synchronized(this), so these methods see one consistent
 * value.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityCouponCodeBindingImpl extends ActivityCouponCodeBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids use
     * slots 1 to 29 and the array needs 30 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.bgIv, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.contentLayout, 4);
        sViewsWithIds.put(R.id.discountPlanIv, 5);
        sViewsWithIds.put(R.id.descriptionLayout, 6);
        sViewsWithIds.put(R.id.proIv, 7);
        sViewsWithIds.put(R.id.originalPriceTv, 8);
        sViewsWithIds.put(R.id.originalPriceUnitTv, 9);
        sViewsWithIds.put(R.id.priceTv, 10);
        sViewsWithIds.put(R.id.priceUnitTv, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.done1, 13);
        sViewsWithIds.put(R.id.tv_rights1, 14);
        sViewsWithIds.put(R.id.done2, 15);
        sViewsWithIds.put(R.id.tv_rights2, 16);
        sViewsWithIds.put(R.id.done3, 17);
        sViewsWithIds.put(R.id.tv_rights3, 18);
        sViewsWithIds.put(R.id.discountLayout, 19);
        sViewsWithIds.put(R.id.startTv, 20);
        sViewsWithIds.put(R.id.codeText, 21);
        sViewsWithIds.put(R.id.codeHintTv, 22);
        sViewsWithIds.put(R.id.discountCodeEdit, 23);
        sViewsWithIds.put(R.id.tv_tips, 24);
        sViewsWithIds.put(R.id.termsTv, 25);
        sViewsWithIds.put(R.id.purchaseBtn, 26);
        sViewsWithIds.put(R.id.gapView, 27);
        sViewsWithIds.put(R.id.titleLayout, 28);
        sViewsWithIds.put(R.id.backIv, 29);
    }

    public ActivityCouponCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 30-entry array from the tree under root. For example, the view with
        // R.id.backIv lands in slot 29, and the private constructor casts it and passes it on as
        // backIv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real class in the layout, or construction fails with
     * ClassCastException. Slot 0 is the root, passed as main. The 0 is the local field count,
     * because no observable fields are watched.
     */
    private ActivityCouponCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        // Clears the tag the root carried during mapping, so the view's tag is free once binding
        // is set up.
        this.main.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding return it
        // later from that view.
        setRootTag(root);
        // Leaves a rebind pending, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no separate variables to track. This also
                // replaces the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it now, so several
        // invalidations in a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings next runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so setting a variable changes
        // nothing in the views.
        boolean variableSet = true;
            return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever marks the
        // binding dirty.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no binding expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
