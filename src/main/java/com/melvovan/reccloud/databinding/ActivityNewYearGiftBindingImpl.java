/*
 * Connects the activity_new_year_gift hierarchy to the handles its parent declares. This layout
 * has no variables, includes or observed fields. The constructor resolves all views in one
 * mapBindings pass and then schedules a rebind. mDirtyFlags, guarded by this object's lock, is the
 * only state that invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivityNewYearGiftBindingImpl extends ActivityNewYearGiftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the FrameLayout root, so the thirteen ids take slots 1 to 13 and 14 slots are
        // requested.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tvBack, 2);
        sViewsWithIds.put(R.id.tv_summery, 3);
        sViewsWithIds.put(R.id.blurview, 4);
        sViewsWithIds.put(R.id.blurviewSingle, 5);
        sViewsWithIds.put(R.id.fl_gift1, 6);
        sViewsWithIds.put(R.id.tv_gift1, 7);
        sViewsWithIds.put(R.id.tvGetGift, 8);
        sViewsWithIds.put(R.id.tvTips, 9);
        sViewsWithIds.put(R.id.tvTitleOne, 10);
        sViewsWithIds.put(R.id.fl_gift2, 11);
        sViewsWithIds.put(R.id.tv_gift2, 12);
        sViewsWithIds.put(R.id.tvBuy, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityNewYearGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityNewYearGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Views are passed in the parent's parameter order, so
        // bindings[4] (blurview) comes first and bindings[1] (rl_title) fifth.
        super(bindingComponent, root, 0
            , (net.center.blurview.ShapeBlurView) bindings[4]
            , (net.center.blurview.ShapeBlurView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared, and the binding is attached to the root so it can
        // later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists. Setting it replaces the all-ones initial value, and
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that every writer uses.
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
        // No fields are observed, so no change can make this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
