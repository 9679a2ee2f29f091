/*
 * Concrete binding for the key-points edit layout. Its constructor has mapBindings walk the
 * inflated tree once, collecting the views listed in sViewsWithIds into an array, and hands them
 * to the parent constructor. The layout declares no variables or observed fields, so the
 * dirty-flag cycle of invalidateAll, requestRebind and executeBindings only sets and clears
 * mDirtyFlags without touching any view.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class FragmentRealtimeDetailKeypointsEditBindingImpl extends FragmentRealtimeDetailKeypointsEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root,
        // so ids start at 1, and the array size of 6 is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc_key_points, 1);
        sViewsWithIds.put(R.id.re_result, 2);
        sViewsWithIds.put(R.id.sc_summary, 3);
        sViewsWithIds.put(R.id.ll_write, 4);
        sViewsWithIds.put(R.id.ed_content, 5);
    }

    public FragmentRealtimeDetailKeypointsEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRealtimeDetailKeypointsEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // The root here is flContent, taken from slot 0; its tag is cleared so that setRootTag can
        // store this binding on it.
        this.flContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
