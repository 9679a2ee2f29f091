/*
 * Builds the voice chooser binding: three ids map to slots 1 to 3, and mapBindings fills a
 * four-slot array. The root in slot 0 goes straight into llShow rather than a private field. After
 * tagging the root, the constructor schedules one rebind. From then on, only the dirty flag
 * changes state.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public class HomeDialogVtChooseVoiceBindingImpl extends HomeDialogVtChooseVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_add_lang, 1);
        sViewsWithIds.put(R.id.styled_player_view, 2);
        sViewsWithIds.put(R.id.rv_add_voice, 3);
    }

    /**
     * Four slots: the root plus three ids.
     */
    public HomeDialogVtChooseVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeDialogVtChooseVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rvAddVoice reads slot 3 and styledPlayerView reads slot 2, so argument order differs
        // from slot order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[3]
            , (PlayerView) bindings[2]
            );
        // Clears the plain tag on the root, which is llShow itself.
        this.llShow.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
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
            // True until executeBindings has run, starting from the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Discards the value and returns true for every id.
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
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
