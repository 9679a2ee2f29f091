/*
 * Binds a screen layout's views to typed fields, but declares no data variables or observed
 * fields, so it only finds views and tracks whether a rebind is pending. The public constructor
 * walks the inflated tree once through mapBindings, which places each view whose id is listed in
 * sViewsWithIds into its numbered slot of a 39-element array, with the root in slot 0. The private
 * constructor then hands those slots to the parent class. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under this binding's lock: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class AiSeniorTextVideoBindingImpl extends AiSeniorTextVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Example: the view with id edContent goes to slot 9, and the private constructor casts
        // bindings[9] to EditText and passes it as the first view argument. Moving an entry means
        // changing that cast as well.
        sViewsWithIds.put(R.id.ll_selector, 1);
        sViewsWithIds.put(R.id.tv_keyword_selector, 2);
        sViewsWithIds.put(R.id.llPointShow, 3);
        sViewsWithIds.put(R.id.tvIcVip, 4);
        sViewsWithIds.put(R.id.tv_story_selector, 5);
        sViewsWithIds.put(R.id.llContent, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.wait, 8);
        sViewsWithIds.put(R.id.edContent, 9);
        sViewsWithIds.put(R.id.ll_ai_tips, 10);
        sViewsWithIds.put(R.id.tv_ai_report, 11);
        sViewsWithIds.put(R.id.view_empty, 12);
        sViewsWithIds.put(R.id.tv_text_num, 13);
        sViewsWithIds.put(R.id.tvCopy, 14);
        sViewsWithIds.put(R.id.tvTextDel, 15);
        sViewsWithIds.put(R.id.ll_stop, 16);
        sViewsWithIds.put(R.id.scrollViewNew, 17);
        sViewsWithIds.put(R.id.rlRecyclerView, 18);
        sViewsWithIds.put(R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.llAspectLand, 20);
        sViewsWithIds.put(R.id.llDirection, 21);
        sViewsWithIds.put(R.id.ll_land, 22);
        sViewsWithIds.put(R.id.ic_land, 23);
        sViewsWithIds.put(R.id.tv_land, 24);
        sViewsWithIds.put(R.id.ll_vertica, 25);
        sViewsWithIds.put(R.id.ic_vertica, 26);
        sViewsWithIds.put(R.id.tv_vertica, 27);
        sViewsWithIds.put(R.id.llSensitiveCheck, 28);
        sViewsWithIds.put(R.id.llSensitive, 29);
        sViewsWithIds.put(R.id.tvSensitive, 30);
        sViewsWithIds.put(R.id.llSensitiveOk, 31);
        sViewsWithIds.put(R.id.llMerge, 32);
        sViewsWithIds.put(R.id.tv_merge_loading, 33);
        sViewsWithIds.put(R.id.tv_merge, 34);
        sViewsWithIds.put(R.id.llPoint, 35);
        sViewsWithIds.put(R.id.tv_ic_vip, 36);
        sViewsWithIds.put(R.id.tvNumber, 37);
        sViewsWithIds.put(R.id.tvCover, 38);
    }

    public AiSeniorTextVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is one more than the highest slot, which is 38 for tvCover. An id given a higher slot
        // needs this size raised, or the array is too small for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private AiSeniorTextVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since nothing here is observed. Views follow the parent
        // constructor's parameter order, not slot order, and each cast must match the real class
        // of the view in that slot.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the plain tag on the root RelativeLayout taken from slot 0. setRootTag then
        // attaches this binding to the root so it can be looked up from that view.
        this.rlContent.setTag(null);
        setRootTag(root);
        // Comes last, after every field is assigned. It marks the binding dirty and requests the
        // first pass.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
