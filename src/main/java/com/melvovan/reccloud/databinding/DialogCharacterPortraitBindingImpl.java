/*
 * Builds the concrete binding for dialog_character_portrait by mapping ids in the inflated tree to
 * array slots and passing those slots to the parent constructor. The slot table is static, so
 * every instance shares it, and slot 0 is the root FrameLayout. The layout has no variables or
 * observed fields, so the dirty flag only tracks whether a rebind was requested. invalidateAll
 * sets the flag and executeBindings clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogCharacterPortraitBindingImpl extends DialogCharacterPortraitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 20, with slot 0 left for the root. For example, R.id.audio_view
        // goes to slot 10, and bindings[10] becomes the audioView argument. Ids in both snake_case
        // and camelCase appear, and each must match the layout exactly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_character_title, 1);
        sViewsWithIds.put(R.id.iv_character_close, 2);
        sViewsWithIds.put(R.id.layout_character_main, 3);
        sViewsWithIds.put(R.id.vp_character, 4);
        sViewsWithIds.put(R.id.ivSaveMaterial, 5);
        sViewsWithIds.put(R.id.ivDownload, 6);
        sViewsWithIds.put(R.id.iv_character_prev, 7);
        sViewsWithIds.put(R.id.iv_character_next, 8);
        sViewsWithIds.put(R.id.tv_character_prompt, 9);
        sViewsWithIds.put(R.id.audio_view, 10);
        sViewsWithIds.put(R.id.rv_character_thumbs, 11);
        sViewsWithIds.put(R.id.layout_character_bottom, 12);
        sViewsWithIds.put(R.id.llEdit, 13);
        sViewsWithIds.put(R.id.tvCharacterRecreate, 14);
        sViewsWithIds.put(R.id.tvChatRecreate, 15);
        sViewsWithIds.put(R.id.btnAiGenerateCharacter, 16);
        sViewsWithIds.put(R.id.layoutCharacterAiInput, 17);
        sViewsWithIds.put(R.id.et_character_ai, 18);
        sViewsWithIds.put(R.id.iv_character_ai_send, 19);
        sViewsWithIds.put(R.id.llAiReport, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogCharacterPortraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 21, one more than the highest slot, 20, used by llAiReport.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogCharacterPortraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For instance, the
        // second argument, btnAiGenerateCharacter, reads slot 16.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.widgets.AudioVisualizerView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        // The cast requires the layout's root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on it returns this binding.
        setRootTag(root);
        // Called after every field is assigned, so the first rebind request sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing anything and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so it always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to views; resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
