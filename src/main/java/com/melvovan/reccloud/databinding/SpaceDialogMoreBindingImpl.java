/*
 * Concrete binding for space_dialog_more. It scans the root's view tree once into an array, passes
 * the typed views to the abstract parent and then tracks a single dirty flag. The layout declares
 * no variables or expressions, so a rebind only clears that flag and never changes a view.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class SpaceDialogMoreBindingImpl extends SpaceDialogMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the 11 ids use 1 to 11 and mapBindings is given a size of 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_play, 1);
        sViewsWithIds.put(R.id.fl_audio, 2);
        sViewsWithIds.put(R.id.styled_player_view, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.tv_voice, 5);
        sViewsWithIds.put(R.id.tvShare, 6);
        sViewsWithIds.put(R.id.ivReport, 7);
        sViewsWithIds.put(R.id.ll_down, 8);
        sViewsWithIds.put(R.id.ll_rename, 9);
        sViewsWithIds.put(R.id.ll_copy, 10);
        sViewsWithIds.put(R.id.ll_del, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SpaceDialogMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled before delegation so the private constructor can cast its slots; for
        // example, R.id.rl_play is stored at slot 1 and becomes rlPlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SpaceDialogMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.media3.ui.PlayerView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // Slot 0 is the root RelativeLayout. Its mapping tag is cleared, and setRootTag then
        // stores this binding on the root so the view can lead back to it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the requested rebind
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the same lock that hasPendingBindings reads, so a 64-bit value is
        // never seen half-written.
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
        // No variables exist to store; true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so there are no observed fields whose changes need
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole rebind. The field starts at -1 once the initialisers run,
        // and invalidateAll then sets it to 1; only zero versus non-zero is ever tested.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
