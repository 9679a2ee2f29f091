package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.popup_agent_model_select with no variables; slot 0 is the root LinearLayout.
 */
public class PopupAgentModelSelectBindingImpl extends PopupAgentModelSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 must match the order of the superclass constructor parameters. Neighbours
        // within a group share a type, so swapping the two seedance entries would not throw; it
        // would just cross the rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_advanced_checked, 1);
        sViewsWithIds.put(R.id.iv_basic_checked, 2);
        sViewsWithIds.put(R.id.iv_seedance20_checked, 3);
        sViewsWithIds.put(R.id.iv_seedance_checked, 4);
        sViewsWithIds.put(R.id.layout_advanced, 5);
        sViewsWithIds.put(R.id.layout_basic, 6);
        sViewsWithIds.put(R.id.layout_seedance, 7);
        sViewsWithIds.put(R.id.layout_seedance20, 8);
        sViewsWithIds.put(R.id.tv_advanced_title, 9);
        sViewsWithIds.put(R.id.tv_basic_title, 10);
        sViewsWithIds.put(R.id.tv_seedance20_title, 11);
        sViewsWithIds.put(R.id.tv_seedance_title, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupAgentModelSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 13 is the root at slot 0 plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PopupAgentModelSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are ImageView, 5 to 8 LinearLayout and 9 to 12 TextView. A slot that moves
        // across a group boundary throws a ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so one rebind runs. That rebind only clears mDirtyFlags.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
