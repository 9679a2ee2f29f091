/*
 * Builds the pop_realtime_seek_tips binding from one walk of the view tree and then tracks a
 * single dirty bit. The layout declares no variables, so setVariable and onFieldChange store
 * nothing, and executeBindings only clears the flag that invalidateAll raised.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class PopRealtimeSeekTipsBindingImpl extends PopRealtimeSeekTipsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array belongs to the tagged root, so the two views with ids take
        // slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.vAngle, 2);
    }

    public PopRealtimeSeekTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 is the root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PopRealtimeSeekTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Root slot 0 is llSpeedPop. Its layout marker tag is cleared here, and setRootTag then
        // stores this binding on the root.
        this.llSpeedPop.setTag(null);
        // initialize root
        setRootTag(root);
        // Java ran the all-ones field initializer right after the super call; invalidateAll lowers
        // the flag to 0x1 and schedules the first rebind.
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
        return true;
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
