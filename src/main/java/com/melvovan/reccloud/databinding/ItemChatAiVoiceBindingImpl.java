/*
 * Maps the chat voice layout into its typed fields. The static table gives nine ids slots 1 to 9,
 * mapBindings fills a 10-slot array with the root LinearLayout in slot 0, and the private
 * constructor casts the slots into the superclass fields. There are no variables, so the only
 * state is a synchronized dirty flag: invalidateAll sets it and executeBindings clears it.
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
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView;

public class ItemChatAiVoiceBindingImpl extends ItemChatAiVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must stay below the count of 10 passed to mapBindings, so a tenth id would
        // need a count of 11.
        sViewsWithIds.put(R.id.tv_voice_title, 1);
        sViewsWithIds.put(R.id.layout_voice_chip, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.v_cover, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.audio_view, 6);
        sViewsWithIds.put(R.id.tv_voice_name, 7);
        sViewsWithIds.put(R.id.btn_voice_change, 8);
        sViewsWithIds.put(R.id.btn_voice_confirm, 9);
    }

    private long mDirtyFlags = -1L;

    public ItemChatAiVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemChatAiVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 must be an AudioVisualizerView, while slot 4 may be any View. A mismatch with the
        // layout throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
                , (AudioVisualizerView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (View) bindings[4]
        );
        // The root's tag is cleared once mapping is done, and setRootTag ties this binding to the
        // root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No variables exist, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, because there are no values to push into the views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
