/*
 * Builds the concrete binding for item_chat_ai_character. A static table gives each view id a
 * slot, mapBindings walks the inflated tree and fills a 21-slot array, and the private constructor
 * casts those slots into the parent's fields. No variable is stored and no field is observed (the
 * local field count is 0), so the dirty-flag cycle touches no views. invalidateAll sets flag 0x1
 * and requests a rebind, and executeBindings only clears the flags, so hasPendingBindings is true
 * from construction until the first executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ItemChatAiCharacterBindingImpl extends ItemChatAiCharacterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 20 because slot 0 is kept for the root view, which is why
        // mapBindings is asked for 21 slots. For example, ivCharacterEdit is put at 2, and the
        // constructor reads bindings[2] as its ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCharacterMissingCount, 1);
        sViewsWithIds.put(R.id.ivCharacterEdit, 2);
        sViewsWithIds.put(R.id.rvCharacters, 3);
        sViewsWithIds.put(R.id.layoutCharacterMissing, 4);
        sViewsWithIds.put(R.id.btnGenerateMissingCharacters, 5);
        sViewsWithIds.put(R.id.tvGenerateMissingCharacters, 6);
        sViewsWithIds.put(R.id.layoutCharacterDone, 7);
        sViewsWithIds.put(R.id.tvCharacterDoneTip, 8);
        sViewsWithIds.put(R.id.btnSaveAllCharacters, 9);
        sViewsWithIds.put(R.id.layoutCharacterMaterialsSaved, 10);
        sViewsWithIds.put(R.id.btnConfirmCharacters, 11);
        sViewsWithIds.put(R.id.layoutCharacterAdvanceDone, 12);
        sViewsWithIds.put(R.id.tvCharacterAdvanceDoneTip, 13);
        sViewsWithIds.put(R.id.btnSaveAllCharactersAdvance, 14);
        sViewsWithIds.put(R.id.layoutCharacterMaterialsSavedAdvance, 15);
        sViewsWithIds.put(R.id.btnConfirmCharactersAdvance, 16);
        sViewsWithIds.put(R.id.layoutCharacterError, 17);
        sViewsWithIds.put(R.id.tvCharacterErrorTip, 18);
        sViewsWithIds.put(R.id.tvRetryFailedCharacters, 19);
        sViewsWithIds.put(R.id.tvSkipFailedCharacters, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatAiCharacterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 must stay one above the highest slot in the table. A new view needs a new
        // table entry, a larger count and a matching cast in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemChatAiCharacterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned, in the parent constructor's parameter
        // order. For example, btnConfirmCharacters comes first and reads bindings[11], because
        // R.id.btnConfirmCharacters was put at 11.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[19]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping is done. setRootTag then records this
        // binding on root so that a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so executeBindings runs on the next binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag writes lock on this object, the same lock used by the read in hasPendingBindings
        // and the reset in executeBindings.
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
        // Accepts any variableId, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
