/*
 * Connects the voice dialog layout to its binding. mapBindings fills a seven-slot array from the
 * inflated tree: slots 1 to 6 become the base class's view fields, and slot 0, a RelativeLayout,
 * is kept as the root. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object's lock, so a rebind request made on one thread is visible to the check on
 * another.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public class HomeDialogChooseVoiceBindingImpl extends HomeDialogChooseVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_show, 1);
        sViewsWithIds.put(R.id.tv_add, 2);
        sViewsWithIds.put(R.id.rv_add_lang, 3);
        sViewsWithIds.put(R.id.styled_player_view, 4);
        sViewsWithIds.put(R.id.rv_add_voice, 5);
        // ivClose is registered last, at slot 6, yet it is the first view the base constructor
        // takes, as the call below shows.
        sViewsWithIds.put(R.id.ivClose, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags;

    public HomeDialogChooseVoiceBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private HomeDialogChooseVoiceBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView) objects[6], (LinearLayout) objects[1], (RecyclerView) objects[3], (RecyclerView) objects[5], (PlayerView) objects[4], (TextView) objects[2]);
        this.mDirtyFlags = -1;


        // The cast requires the layout's root to be a RelativeLayout; any other root type fails
        // here with a ClassCastException.
        rootLayout = (RelativeLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Returns true for any id and stores nothing, as the layout has no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
