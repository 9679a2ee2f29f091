/*
 * Builds the player dialog binding from an inflated tree. Ten ids map to slots 1 to 10, and
 * mapBindings fills an eleven-slot array with the root at 0. The private constructor casts each
 * slot into the parent's fields, then tags the root and schedules a first rebind. With no
 * variables or observed fields, binding work is only setting and clearing mDirtyFlags under the
 * instance lock.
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

public class HomeDialogViocePlayerBindingImpl extends HomeDialogViocePlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot numbers here decide which array index each constructor cast reads.
        sViewsWithIds.put(R.id.ll_hide, 1);
        sViewsWithIds.put(R.id.ll_play, 2);
        sViewsWithIds.put(R.id.styled_player_view, 3);
        sViewsWithIds.put(R.id.tv_now_time, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.tv_duration, 6);
        sViewsWithIds.put(R.id.tv_play, 7);
        sViewsWithIds.put(R.id.tv_pause, 8);
        sViewsWithIds.put(R.id.tvSaveLocal, 9);
        sViewsWithIds.put(R.id.tvSaveRec, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HomeDialogViocePlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids. The count must be larger than the highest slot
        // number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * For example, seekBar reads slot 5 and styledPlayerView reads slot 3, matching the table,
     * while the arguments follow the parent's field order.
     */
    private HomeDialogViocePlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (AppCompatSeekBar) bindings[5]
            , (PlayerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // The root at slot 0 is cast to RelativeLayout, so the layout's outermost element must be
        // one.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root, so looking it up from the view returns this instance.
        setRootTag(root);
        // Sets the dirty flag so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit one is the only flag used, so plain assignment is enough.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags, whether they hold the all-ones start
            // value or 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports success for any id.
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
            // Nothing is written to the views; only the pending state is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
