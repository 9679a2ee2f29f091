/*
 * Concrete binding for the background music dialog. Its constructor walks the inflated tree once,
 * puts each view with an id into a slot array, and hands the views to the parent as typed fields,
 * with the root LinearLayout becoming llShow. The layout has no variables or expressions, so
 * binding only sets and clears a dirty flag. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under synchronized(this).
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class DialogTextSpeechBgMusicBindingImpl extends DialogTextSpeechBgMusicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used.
        sIncludes = null;
        // Slot 0 belongs to the root, so the 17 ids take slots 1 to 17, e.g.
        // R.id.bg_volume_seek_bar at 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.rl_local_music, 3);
        sViewsWithIds.put(R.id.iv_local_play, 4);
        sViewsWithIds.put(R.id.llReplaceTitle, 5);
        sViewsWithIds.put(R.id.tv_local_name, 6);
        sViewsWithIds.put(R.id.ll_replace, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
        sViewsWithIds.put(R.id.seek_bar, 9);
        sViewsWithIds.put(R.id.tv_use_local, 10);
        sViewsWithIds.put(R.id.temp, 11);
        sViewsWithIds.put(R.id.rl_no_bg_music, 12);
        sViewsWithIds.put(R.id.tv_name, 13);
        sViewsWithIds.put(R.id.tv_use_none, 14);
        sViewsWithIds.put(R.id.re_musics, 15);
        sViewsWithIds.put(R.id.ll_volume, 16);
        sViewsWithIds.put(R.id.bg_volume_seek_bar, 17);
    }

    public DialogTextSpeechBgMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root in slot 0 plus the 17 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogTextSpeechBgMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot given in the static block. For example, tvAdd is the
        // thirteenth argument and reads bindings[1], because R.id.tv_add was put at 1; llShow
        // reads bindings[0], the root.
        super(bindingComponent, root, 0
            , (com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // Because the root is exposed as llShow, its tag is cleared through that field rather than
        // through a separate root field.
        this.llShow.setTag(null);

        // Records the binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means the scheduled pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and ignores the value, because the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The layout has nothing to bind; clearing the flag is what lets hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
