/*
 * Fills the fields of SpaceDialogAddShareFileBinding from one walk over an inflated
 * space_dialog_add_share_file tree. The static id table assigns each view a slot, and the private
 * constructor casts the slots into the fields in the order the superclass expects. A dirty flag
 * tracks pending work. invalidateAll sets it and asks for a rebind, and executeBindings clears it,
 * because there are no expressions to apply.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.melvovan.reccloud.R;

public class SpaceDialogAddShareFileBindingImpl extends SpaceDialogAddShareFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the layout root, which becomes llShow. For example, tv_add maps
        // to 12, and bindings[12] is passed as the tvAdd argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlChoose, 1);
        sViewsWithIds.put(R.id.tvClose, 2);
        sViewsWithIds.put(R.id.ll_play, 3);
        sViewsWithIds.put(R.id.rl_audio, 4);
        sViewsWithIds.put(R.id.styled_player_view, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
        sViewsWithIds.put(R.id.tv_now_time, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
        sViewsWithIds.put(R.id.tv_play, 9);
        sViewsWithIds.put(R.id.tv_pause, 10);
        sViewsWithIds.put(R.id.llBottom, 11);
        sViewsWithIds.put(R.id.tv_add, 12);
    }

    public SpaceDialogAddShareFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SpaceDialogAddShareFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (AppCompatSeekBar) bindings[6]
            , (PlayerView) bindings[5]
            , (TextView) bindings[12]
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        // Clears the root's mapping tag, then stores this binding on the root so it can be looked
        // up from that view.
        this.llShow.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // Reads the flag under the same lock the writers use.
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
    /**
     * The initial -1 is replaced by invalidateAll before the constructor returns.
     */
    private  long mDirtyFlags = -1L;
}
