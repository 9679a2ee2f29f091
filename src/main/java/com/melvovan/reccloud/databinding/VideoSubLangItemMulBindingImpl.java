/*
 * Builds a VideoSubLangItemMulBinding from an inflated video_sub_lang_item_mul tree of fourteen
 * views. mapBindings fills a fourteen-slot array, slots 1 to 13 from the id table and slot 0
 * without an id entry. The private constructor then casts each slot into its field. The dirty flag
 * is -1 at creation, 1 after invalidateAll and 0 after executeBindings, which changes no views
 * because the layout has no variables.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class VideoSubLangItemMulBindingImpl extends VideoSubLangItemMulBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llMul, 1);
        sViewsWithIds.put(R.id.llSource, 2);
        sViewsWithIds.put(R.id.tv_lang_name_source, 3);
        sViewsWithIds.put(R.id.tv_create_source, 4);
        sViewsWithIds.put(R.id.llText, 5);
        sViewsWithIds.put(R.id.tv_lang_name, 6);
        sViewsWithIds.put(R.id.tv_lang_name_choose, 7);
        sViewsWithIds.put(R.id.tv_create, 8);
        sViewsWithIds.put(R.id.llSingle, 9);
        sViewsWithIds.put(R.id.llTextSingle, 10);
        sViewsWithIds.put(R.id.tv_lang_name_single, 11);
        sViewsWithIds.put(R.id.tv_lang_name_choose_single, 12);
        sViewsWithIds.put(R.id.tv_create_single, 13);
    }

    private long mDirtyFlags = -1L;

    public VideoSubLangItemMulBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: slot 0 plus the 13 ids registered above, so a view added to the
        // table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VideoSubLangItemMulBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order: llSingle, third, reads slot 9 and llSource, fourth, reads
        // slot 2, matching R.id.llSingle and R.id.llSource in the table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[7]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.llLanguage.setTag(null);
        setRootTag(root);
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

    /**
     * Returns true for any variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because the binding observes no fields; this matches the zero local field
     * count passed to super.
     */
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
}
