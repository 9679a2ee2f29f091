/*
 * Binds the views of one layout to a typed object that has no data expressions. The static table
 * gives each view ID a slot in the array that ViewDataBinding's mapBindings fills from the
 * inflated tree. The private constructor casts those slots to their widget types, passes them to
 * the parent constructor and keeps the root. The dirty flag is the only state: construction and
 * invalidateAll set it and ask for a rebind. executeBindings then clears it without touching any
 * view, so hasPendingBindings turns false after the first pass.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class HomeFragmentMoreTextSpeechBindingImpl extends HomeFragmentMoreTextSpeechBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, with slot 0 left for the root, so
        // the 31 entries use slots 1 to 31. For example, R.id.tv_text_num is put at 10, so the
        // view with that ID lands in bindings[10], which the constructor casts to TextView and
        // passes as the 28th view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_selector, 1);
        sViewsWithIds.put(R.id.tv_keyword_selector, 2);
        sViewsWithIds.put(R.id.tv_story_selector, 3);
        sViewsWithIds.put(R.id.tv_upload_selector, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.edContent, 6);
        sViewsWithIds.put(R.id.ll_ai_tips, 7);
        sViewsWithIds.put(R.id.tv_ai_report, 8);
        sViewsWithIds.put(R.id.view_empty, 9);
        sViewsWithIds.put(R.id.tv_text_num, 10);
        sViewsWithIds.put(R.id.tv_text_max_num, 11);
        sViewsWithIds.put(R.id.iv_translate, 12);
        sViewsWithIds.put(R.id.tv_copy, 13);
        sViewsWithIds.put(R.id.tv_text_del, 14);
        sViewsWithIds.put(R.id.ll_stop, 15);
        sViewsWithIds.put(R.id.rlSetting, 16);
        sViewsWithIds.put(R.id.RlBottom, 17);
        sViewsWithIds.put(R.id.llBottom, 18);
        sViewsWithIds.put(R.id.tv_merge, 19);
        sViewsWithIds.put(R.id.ll_free, 20);
        sViewsWithIds.put(R.id.tv_recommend, 21);
        sViewsWithIds.put(R.id.llSensitiveCheck, 22);
        sViewsWithIds.put(R.id.llSensitive, 23);
        sViewsWithIds.put(R.id.tvSensitive, 24);
        sViewsWithIds.put(R.id.tvNext, 25);
        sViewsWithIds.put(R.id.llSensitiveOk, 26);
        sViewsWithIds.put(R.id.llTips, 27);
        sViewsWithIds.put(R.id.tv_ic_vip, 28);
        sViewsWithIds.put(R.id.tv_number, 29);
        sViewsWithIds.put(R.id.tvNumTips, 30);
        sViewsWithIds.put(R.id.tv_tips, 31);
    }

    /**
     * The layout's root LinearLayout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the tree under root and returns an array of 32 slots,
     * the root plus the 31 IDs in sViewsWithIds, which the private constructor then unpacks.
     */
    public HomeFragmentMoreTextSpeechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private HomeFragmentMoreTextSpeechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is tracked. The views follow the parent
        // constructor's parameter order, not slot order, so adding or moving a view means changing
        // its cast, its slot and its position together.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.ScrollView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[4]
                , (android.view.View) bindings[9]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag once mapping is done.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later lookup or bind on that view can find it.
        setRootTag(root);
        // Called last so the first rebind is requested only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, and requestRebind below then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, because the flag starts at
            // -1 and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored, and the method reports true
        // whatever ID and value are passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the dirty flag.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
