/*
 * Maps the fragment_youtube_history view tree into a three-slot array once and hands the
 * swipe-refresh layout and the list to the superclass. Slot 0 is the root FrameLayout, which is
 * kept in a private field, and sViewsWithIds places the two id-carrying views in slots 1 and 2. No
 * fields are observed, so the dirty flag only records that a rebind was requested, and executing
 * the bindings just clears it.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvovan.reccloud.R;

public class FragmentYoutubeHistoryBindingImpl extends FragmentYoutubeHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chatSwipeRefreshLayout, 1);
        // Slot 2 must be the index cast to RecyclerView in the private constructor, so the two
        // change together.
        sViewsWithIds.put(R.id.re_youtube_history, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public FragmentYoutubeHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentYoutubeHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwipeRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the mapping tag on the root, leaving the View tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with the single rebind bit and schedules a rebind.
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
            // No view is written; after clearing, hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
