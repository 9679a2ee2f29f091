/*
 * Concrete binding for space_dialog_show_file. It scans the root's view tree into a 23-slot array,
 * gives the parent constructor each slot cast to its view type and records itself on the root
 * view. The layout carries no variables or expressions, so the only state is a dirty flag guarded
 * by this object's lock. invalidateAll sets the flag and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class SpaceDialogShowFileBindingImpl extends SpaceDialogShowFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a slot. Slot 0 belongs to the root, so the 22 ids take 1 to 22 and
        // mapBindings is given 23. Adding an id means adding a slot, raising that size and passing
        // the view to the parent in the right position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_show, 1);
        sViewsWithIds.put(R.id.rl_choose, 2);
        sViewsWithIds.put(R.id.tv_close, 3);
        sViewsWithIds.put(R.id.ll_change, 4);
        sViewsWithIds.put(R.id.tv_video, 5);
        sViewsWithIds.put(R.id.tv_audio, 6);
        sViewsWithIds.put(R.id.rv_add_video, 7);
        sViewsWithIds.put(R.id.rv_add_audio, 8);
        sViewsWithIds.put(R.id.tv_add, 9);
        sViewsWithIds.put(R.id.ll_play, 10);
        sViewsWithIds.put(R.id.rl_choose_play, 11);
        sViewsWithIds.put(R.id.tv_back, 12);
        sViewsWithIds.put(R.id.tv_title_play, 13);
        sViewsWithIds.put(R.id.styled_player_view, 14);
        sViewsWithIds.put(R.id.rl_audio, 15);
        sViewsWithIds.put(R.id.ll_choose, 16);
        sViewsWithIds.put(R.id.tv_choose, 17);
        sViewsWithIds.put(R.id.seek_bar, 18);
        sViewsWithIds.put(R.id.tv_now_time, 19);
        sViewsWithIds.put(R.id.tv_duration, 20);
        sViewsWithIds.put(R.id.tv_play, 21);
        sViewsWithIds.put(R.id.tv_pause, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SpaceDialogShowFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array is built before delegation so the private constructor can cast its
        // slots; views whose ids are not in the table are not collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SpaceDialogShowFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the parent in its parameter order, not slot order: llChange comes first from
        // slot 4, llChoose from slot 16, and tvVideo last from slot 5. A cast that does not match
        // the inflated view's class throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[18]
            , (androidx.media3.ui.PlayerView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag used to find the root during mapping, then setRootTag stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the requested rebind runs
        // executeBindings.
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
        // Reads the flag under the lock that writers use, so a 64-bit value written by
        // invalidateAll or executeBindings is never seen half-written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to store; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means there are no observed fields, so there is never a change
        // to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a rebind does here. The field starts at -1 once the
        // initialisers run, and the constructor's invalidateAll then sets it to 1; only zero
        // versus non-zero matters.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
