/*
 * Maps the merge-waiting layout's tagged views into an array of slots and passes each, cast to its
 * view type, to the superclass constructor. Rebind state is one dirty flag: -1 at construction, 1
 * after invalidateAll and 0 after executeBindings. hasPendingBindings reports any non-zero value.
 * With no variables or observable fields, executeBindings has nothing to evaluate and only clears
 * the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.GradientTextViewEnable;
import com.melvovan.reccloud.ui.widgets.RecSeekBarGradient;

public class DialogTextLongVideoMergeWaitingBindingImpl extends DialogTextLongVideoMergeWaitingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view of the layout, read from slot 0.
     */
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 12 in threes per step (row, icon, text), then 13 to 16 for the seek
        // bar, progress, tips and wait views. Slot 0 is the root.
        sViewsWithIds.put(R.id.ll_step1, 1);
        sViewsWithIds.put(R.id.iv_step1, 2);
        sViewsWithIds.put(R.id.tv_step1, 3);
        sViewsWithIds.put(R.id.ll_step2, 4);
        sViewsWithIds.put(R.id.iv_step2, 5);
        sViewsWithIds.put(R.id.tv_step2, 6);
        sViewsWithIds.put(R.id.ll_step3, 7);
        sViewsWithIds.put(R.id.iv_step3, 8);
        sViewsWithIds.put(R.id.tv_step3, 9);
        sViewsWithIds.put(R.id.ll_step4, 10);
        sViewsWithIds.put(R.id.iv_step4, 11);
        sViewsWithIds.put(R.id.tv_step4, 12);
        sViewsWithIds.put(R.id.seek_bar, 13);
        sViewsWithIds.put(R.id.tv_progress, 14);
        sViewsWithIds.put(R.id.tv_tips, 15);
        sViewsWithIds.put(R.id.tv_wait, 16);
    }

    public DialogTextLongVideoMergeWaitingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 17 is one root slot plus the 16 mapped ids, and it must change with the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private DialogTextLongVideoMergeWaitingBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Step n's row, icon and
        // text sit in slots 3n-2, 3n-1 and 3n, so for n = 4 they are slots 10, 11 and 12.
        super(bindingComponent, root, 0, (ImageView) bindings[2],(ImageView) bindings[5],(ImageView) bindings[8],(ImageView) bindings[11],(LinearLayout) bindings[1],(LinearLayout) bindings[4],(LinearLayout) bindings[7],(LinearLayout) bindings[10],(RecSeekBarGradient) bindings[13],(GradientTextViewEnable) bindings[14],(TextView) bindings[3],(TextView) bindings[6],(TextView) bindings[9],(TextView) bindings[12],(TextView) bindings[15],(TextView) bindings[16]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released, so scheduling happens without holding it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because the layout has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag completes the rebind. hasPendingBindings stays false until
            // invalidateAll sets the flag again.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
