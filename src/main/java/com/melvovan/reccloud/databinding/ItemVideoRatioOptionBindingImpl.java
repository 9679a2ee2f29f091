/*
 * Binds the item_video_ratio_option tree with mapBindings into a four-slot array: the LinearLayout
 * root at slot 0 and the three ids at slots 1 to 3. The private constructor casts those slots into
 * the parent's fields in parameter order, tags the root and calls invalidateAll. Rebinding carries
 * no data; executeBindings only clears the dirty flag that hasPendingBindings checks. Variables
 * and field changes are not tracked.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public class ItemVideoRatioOptionBindingImpl extends ItemVideoRatioOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_ratio_icon_container, 1);
        sViewsWithIds.put(R.id.view_ratio_icon, 2);
        // tv_ratio_value is slot 3 and view_ratio_icon is slot 2, which is the reverse of their
        // order in the parent constructor.
        sViewsWithIds.put(R.id.tv_ratio_value, 3);
    }
    private long mDirtyFlags = -1L;

    public ItemVideoRatioOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the root plus three ids, and it sizes the array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVideoRatioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes layoutRatioIconContainer, slot 0 the root layoutRatioOption, slot 3
        // tvRatioValue and slot 2 viewRatioIcon.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (GradientTextViewEnable) bindings[3]
            , (View) bindings[2]
            );
        // The root is layoutRatioOption; its tag is cleared before setRootTag records this binding
        // on it.
        this.layoutRatioOption.setTag(null);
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
        // Any variableId yields true, though nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Runs under the same lock as invalidateAll, so a concurrent invalidation is not half
            // seen.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
