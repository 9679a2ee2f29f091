/*
 * Builds the video preview binding by mapping one pass over the inflated tree into a 15-slot
 * array, with slot 0 for the ConstraintLayout root and slots 1 to 14 for the ids in the static
 * table. The private constructor then casts those slots into the superclass fields. Binding state
 * is a single dirty-flag long guarded by the instance lock; with no variables, executeBindings
 * updates no views and only clears it.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class ActivityAiVideoPreviewBindingImpl extends ActivityAiVideoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this table, while the constructor reads them in field order: fl_player is
        // slot 1 and the first view argument, but seek_bar is slot 14 and the eighth.
        sViewsWithIds.put(R.id.fl_player, 1);
        sViewsWithIds.put(R.id.video_pager, 2);
        sViewsWithIds.put(R.id.video_content_bounds, 3);
        sViewsWithIds.put(R.id.status_bar_view, 4);
        sViewsWithIds.put(R.id.layout_back, 5);
        sViewsWithIds.put(R.id.tv_page_indicator, 6);
        sViewsWithIds.put(R.id.layout_center_controls, 7);
        sViewsWithIds.put(R.id.layout_play_pause, 8);
        sViewsWithIds.put(R.id.iv_play_pause, 9);
        sViewsWithIds.put(R.id.tv_current_time, 10);
        sViewsWithIds.put(R.id.tv_total_time, 11);
        sViewsWithIds.put(R.id.progress_loading, 12);
        sViewsWithIds.put(R.id.layout_fullscreen, 13);
        sViewsWithIds.put(R.id.seek_bar, 14);
    }

    public ActivityAiVideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers the 14 ids plus the root, so a new id needs both a table entry and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAiVideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // This cast fails if the layout's root stops being a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field value with one dirty bit and schedules a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and accepts any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields were registered with the base class, so every change report is ignored.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
