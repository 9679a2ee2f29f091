/*
 * Resolves the editor layout's views into the parent's fields from one mapBindings walk, and keeps
 * the dirty-flag state that ViewDataBinding reads. The id table fills slots 1 to 13, and slot 0 is
 * the root. Unlike the other implementations, the root is handed to the parent as llRoot and no
 * private root field is kept. executeBindings sets no view values, so a pass only clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentStPolishingSummaryEditBindingImpl extends FragmentStPolishingSummaryEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlBottom, 1);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.scrollView, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ed_content, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llBottom, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.top_shadow, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivReplace, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llReplaceText, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivSearch, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.edSearch, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivReplaceIcon, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.edReplace, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvCancel, 12);
        // Thirteen ids plus the root in slot 0 give the 14 entries requested from mapBindings
        // below.
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvAll, 13);
    }

    public FragmentStPolishingSummaryEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and places each view with a listed id into its slot, so
        // the array is complete before it is cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentStPolishingSummaryEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order. For example, ed_content is in slot 3 and
        // goes first, while the root in slot 0 fills the llRoot parameter.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // llRoot is the root view from slot 0, so clearing its tag removes the layout tag that
        // mapBindings used. setRootTag then stores this binding on that same view.
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and it stays set until executeBindings runs after
                // requestRebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value makes a new binding report pending work until its first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
