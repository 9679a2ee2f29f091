/*
 * Binds the chat video config layout. A static table assigns 16 ids to slots 1 through 16,
 * mapBindings fills a 17-slot array from the inflated tree, and the private constructor casts each
 * slot into its superclass field, with the root LinearLayout in slot 0. No variables or observable
 * fields exist, so rebinding only clears a dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;

public class ItemChatAiVideoConfigBindingImpl extends ItemChatAiVideoConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each row takes three consecutive slots (row, value, arrow) in table order, so rowStyle
        // is 1, rowDuration is 7 and rowResolution is 13, and the button takes 16. The highest
        // slot must stay below the count of 17 passed to mapBindings.
        sViewsWithIds.put(R.id.rowStyle, 1);
        sViewsWithIds.put(R.id.tvStyleValue, 2);
        sViewsWithIds.put(R.id.ivStyleArrow, 3);
        sViewsWithIds.put(R.id.rowEachScenesDuration, 4);
        sViewsWithIds.put(R.id.tvEachScenesDuration, 5);
        sViewsWithIds.put(R.id.ivEachScenesDurationArrow, 6);
        sViewsWithIds.put(R.id.rowDuration, 7);
        sViewsWithIds.put(R.id.tvDurationValue, 8);
        sViewsWithIds.put(R.id.ivDurationArrow, 9);
        sViewsWithIds.put(R.id.rowRatio, 10);
        sViewsWithIds.put(R.id.tvRatioValue, 11);
        sViewsWithIds.put(R.id.ivRatioArrow, 12);
        sViewsWithIds.put(R.id.rowResolution, 13);
        sViewsWithIds.put(R.id.tvResolutionValue, 14);
        sViewsWithIds.put(R.id.ivResolutionArrow, 15);
        sViewsWithIds.put(R.id.btnConfirmConfig, 16);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets the flag to 1. Only zero
     * means no pass is pending, and every access is synchronized on this binding.
     */
    private long mDirtyFlags = -1L;

    public ItemChatAiVideoConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemChatAiVideoConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, which is why onFieldChange
        // returns false. Casts such as GradientTextViewEnable for slot 8 must match the layout's
        // views, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[16]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[12]
                , (ImageView) bindings[15]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[1]
                , (GradientTextViewEnable) bindings[8]
                , (GradientTextViewEnable) bindings[5]
                , (GradientTextViewEnable) bindings[11]
                , (GradientTextViewEnable) bindings[14]
                , (GradientTextViewEnable) bindings[2]
        );
        // The root's tag is cleared after mapping, and setRootTag ties this binding to the root
        // view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass through requestRebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
