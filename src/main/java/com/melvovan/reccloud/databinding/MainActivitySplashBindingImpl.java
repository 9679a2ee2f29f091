/*
 * Connects the splash screen layout to its logo, container and two text views in
 * MainActivitySplashBinding. mapBindings collects the root LinearLayout into slot 0 and the four
 * id-tagged views into slots 1 to 4, and the private constructor casts each slot to its declared
 * type, including the custom GradientTextView. After the views are wired, the binding is tagged on
 * the root and marked dirty once. No variables or expressions exist, so executeBindings only
 * resets the dirty flag that hasPendingBindings reads.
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

public class MainActivitySplashBindingImpl extends MainActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of these put calls, so llToNext is slot 1 and iv_logo is
        // slot 2.
        sViewsWithIds.put(R.id.llToNext, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tvText, 3);
        sViewsWithIds.put(R.id.tvTextTemp, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MainActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, ivLogo, comes from slot 2 and llToNext from slot 1, because the
        // parameters are ordered by field name while the slots follow the id map.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules executeBindings, so hasPendingBindings returns true
        // until that rebind runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
