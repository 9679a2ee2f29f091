/*
 * Concrete binding for home_dialog_show_tv_bg. The static table assigns 20 view ids the slots 1 to
 * 20, and mapBindings fills a 21-slot array from the root view. The private constructor casts each
 * slot into the parent's parameter order and keeps the root RelativeLayout from slot 0. With no
 * variables or observable fields, the only state is a dirty flag marking whether a binding pass is
 * outstanding, and executeBindings just clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvovan.reccloud.R;

public class HomeDialogShowTvBgBindingImpl extends HomeDialogShowTvBgBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here decide the casts below: R.id.tv_close gets slot 4 and is cast to
        // LinearLayout as the fourteenth view passed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_add, 1);
        sViewsWithIds.put(R.id.ll_show, 2);
        sViewsWithIds.put(R.id.rl_choose, 3);
        sViewsWithIds.put(R.id.tv_close, 4);
        sViewsWithIds.put(R.id.ll_change, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rv_add_audio, 7);
        sViewsWithIds.put(R.id.ll_play, 8);
        sViewsWithIds.put(R.id.rl_choose_play, 9);
        sViewsWithIds.put(R.id.tv_back, 10);
        sViewsWithIds.put(R.id.tv_title_play, 11);
        sViewsWithIds.put(R.id.styled_player_view, 12);
        sViewsWithIds.put(R.id.rl_audio, 13);
        sViewsWithIds.put(R.id.ll_choose, 14);
        sViewsWithIds.put(R.id.tv_choose, 15);
        sViewsWithIds.put(R.id.seek_bar, 16);
        sViewsWithIds.put(R.id.tv_now_time, 17);
        sViewsWithIds.put(R.id.tv_duration, 18);
        sViewsWithIds.put(R.id.tv_play, 19);
        sViewsWithIds.put(R.id.tv_pause, 20);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeDialogShowTvBgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot, 20; the count must grow whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HomeDialogShowTvBgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; slot order differs from the parent's parameter order, so slot 5
        // goes first and slot 11 last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
            , (androidx.media3.ui.PlayerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // The root is found by its layout tag rather than by id, so it lands in slot 0 and is kept
        // privately, since the parent has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that identified the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        this.setRootTag(root);
        // Runs after the field initializer, so the flags go from every bit set to one bit, and the
        // first pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Locking keeps flag writes from interleaving with the other flag methods.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the queued pass calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never requests a rebind, since no observable fields are tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so this reset is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
