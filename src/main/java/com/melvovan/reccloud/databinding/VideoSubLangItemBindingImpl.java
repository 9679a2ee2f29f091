/*
 * Builds a VideoSubLangItemBinding from an inflated video_sub_lang_item tree. mapBindings collects
 * five views, four of them located through the id table, and the private constructor casts each
 * one into a field, the GradientTextView slot included. invalidateAll sets the dirty flag and
 * requests a rebind. executeBindings then clears the flag without touching any view, since no
 * variables are declared.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class VideoSubLangItemBindingImpl extends VideoSubLangItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llText, 1);
        sViewsWithIds.put(R.id.tv_lang_name, 2);
        sViewsWithIds.put(R.id.tv_lang_name_choose, 3);
        sViewsWithIds.put(R.id.tv_create, 4);
    }

    private long mDirtyFlags = -1L;

    public VideoSubLangItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoSubLangItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvCreate is the third argument but reads slot 4, since R.id.tv_create maps to 4. A wrong
        // index here would fail the cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            );
        // Clears the tag on the outer LinearLayout, and setRootTag then ties the root view to this
        // binding.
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
}
