/*
 * Concrete binding for activity_stt_content_edit that finds each view once in the inflated tree
 * and holds no data variables or expressions. The static table maps 21 view ids to slots 1 to 21
 * of the array that mapBindings fills. Slot 0 holds the root RelativeLayout, which makes 22 slots.
 * The private constructor casts each slot into the matching superclass field, clears the root's
 * tag and marks the binding dirty. The dirty-flag methods then only set, report or clear that one
 * flag, because there are no expressions to evaluate.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class ActivitySttContentEditBindingImpl extends ActivitySttContentEditBinding {

    /**
     * Null because the layout declares no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots. For example, R.id.et_search maps to 17,
        // and the constructor later passes bindings[17] as the etSearch argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.cu_temp, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.tv_save, 8);
        sViewsWithIds.put(R.id.ll_content_edit, 9);
        sViewsWithIds.put(R.id.ll_selector, 10);
        sViewsWithIds.put(R.id.tv_summer, 11);
        sViewsWithIds.put(R.id.tvPolish, 12);
        sViewsWithIds.put(R.id.tvSourceText, 13);
        sViewsWithIds.put(R.id.vp_content, 14);
        sViewsWithIds.put(R.id.ll_replaceText, 15);
        sViewsWithIds.put(R.id.ivSearch, 16);
        sViewsWithIds.put(R.id.et_search, 17);
        sViewsWithIds.put(R.id.ivReplaceIcon, 18);
        sViewsWithIds.put(R.id.et_replace, 19);
        sViewsWithIds.put(R.id.tvCancel, 20);
        sViewsWithIds.put(R.id.tvAll, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The slot count 22 must be larger than the highest index in sViewsWithIds (21), or
     * mapBindings would have no slot to store that view in.
     */
    public ActivitySttContentEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass parameter order. For example, the second parameter is
     * etReplace and receives bindings[19], which is the slot for R.id.et_replace. A wrong slot
     * would throw ClassCastException or put a view in the wrong field.
     */
    private ActivitySttContentEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[2]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[13]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[11]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag now that the view has been resolved. setRootTag then records this
        // binding on the root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same monitor.
        synchronized(this) {
                // Only one bit is used, because the layout has no variables that need their own
                // flags.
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

    /**
     * Accepts any variable id and value, discards them and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Returns false because no observable fields are registered, so no change can mark the binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, because no view attribute depends on data.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
