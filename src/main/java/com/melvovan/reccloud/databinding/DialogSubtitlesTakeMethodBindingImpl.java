/*
 * Maps the take-method layout's tagged views into slots and passes them to the superclass as typed
 * fields. Rebinding is tracked with one dirty flag. There are no variables or observable fields,
 * so a rebind only resets that flag: it is -1 at construction, 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogSubtitlesTakeMethodBindingImpl extends DialogSubtitlesTakeMethodBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root, so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.llOcrCard, 2);
        sViewsWithIds.put(R.id.llAsrCard, 3);
        sViewsWithIds.put(R.id.llAsrRecognition, 4);
        sViewsWithIds.put(R.id.tvAsrRecognition, 5);
        sViewsWithIds.put(R.id.llOcrRecognition, 6);
        sViewsWithIds.put(R.id.tvOcrRecognition, 7);
    }

    public DialogSubtitlesTakeMethodBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 8 is the root slot plus the seven mapped ids, and it must grow with the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogSubtitlesTakeMethodBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order. llAsrCard comes first but reads slot 3,
        // per its entry above, and tvTitle comes last from slot 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3],(LinearLayout) bindings[4],(LinearLayout) bindings[2],(LinearLayout) bindings[6],(TextView) bindings[5],(TextView) bindings[7],(TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Slot 0 holds the root LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested outside the lock so the lock is not held during scheduling.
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
        // Any variable id is accepted and ignored, because the layout has none to store.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole rebind. It makes hasPendingBindings false until the
            // next invalidateAll.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
