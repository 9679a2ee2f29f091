package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.space_activity_play with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class SpaceActivityPlayBindingImpl extends SpaceActivityPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 38 slots in all: 0 is the root, 1 and 2 are the included layouts, and 3 to 37
        // are views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The includes hang off slot 0. Tag names, slot numbers and layouts are matched by
        // position, so the three arrays must keep the same length and order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_player_land_bottom", "view_down_success"},
            new int[] {1, 2},
            new int[] {R.layout.layout_player_land_bottom, R.layout.view_down_success});
        sViewsWithIds = new SparseIntArray();
        // View ids start at 3 because slots 1 and 2 are taken by the includes.
        sViewsWithIds.put(R.id.fl_player, 3);
        sViewsWithIds.put(R.id.ivAudio, 4);
        sViewsWithIds.put(R.id.ivDownload, 5);
        sViewsWithIds.put(R.id.ivLeftOne, 6);
        sViewsWithIds.put(R.id.iv_pause, 7);
        sViewsWithIds.put(R.id.iv_pause_bg, 8);
        sViewsWithIds.put(R.id.ivPlay, 9);
        sViewsWithIds.put(R.id.ivReport, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.iv_user, 12);
        sViewsWithIds.put(R.id.ll_ai, 13);
        sViewsWithIds.put(R.id.llBottom, 14);
        sViewsWithIds.put(R.id.ll_bottom_land, 15);
        sViewsWithIds.put(R.id.llDownload, 16);
        sViewsWithIds.put(R.id.ll_fullscreen, 17);
        sViewsWithIds.put(R.id.llLang, 18);
        sViewsWithIds.put(R.id.llPlay, 19);
        sViewsWithIds.put(R.id.ll_progress_time_info, 20);
        sViewsWithIds.put(R.id.llText, 21);
        sViewsWithIds.put(R.id.ll_tool, 22);
        sViewsWithIds.put(R.id.rlContent, 23);
        sViewsWithIds.put(R.id.rl_toolbar, 24);
        sViewsWithIds.put(R.id.seek_bar, 25);
        sViewsWithIds.put(R.id.statusBarView, 26);
        sViewsWithIds.put(R.id.styledPlayerView, 27);
        sViewsWithIds.put(R.id.tv_ai, 28);
        sViewsWithIds.put(R.id.tv_current_time, 29);
        sViewsWithIds.put(R.id.tv_down_progress, 30);
        sViewsWithIds.put(R.id.tv_lang, 31);
        sViewsWithIds.put(R.id.tvName, 32);
        sViewsWithIds.put(R.id.tv_speed, 33);
        sViewsWithIds.put(R.id.tv_time, 34);
        sViewsWithIds.put(R.id.tv_total_time, 35);
        sViewsWithIds.put(R.id.tvUserName, 36);
        sViewsWithIds.put(R.id.vBottom, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpaceActivityPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 must equal the size given to IncludedLayouts, and each index must match a cast in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private SpaceActivityPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the two included bindings, seen as localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[2]
            , (com.melvovan.reccloud.ui.widgets.DownloadAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[25]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[26]
            , (androidx.media3.ui.PlayerView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.view.View) bindings[37]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapped. setRootTag then keeps this binding on the root.
        this.mboundView0.setTag(null);
        // Ties each included binding to this one so that their rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.includeLandBottom);
        setContainedBinding(this.ivDownSuccess);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit, above the include bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated as well, so a full rebind reaches their views too.
        includeLandBottom.invalidateAll();
        ivDownSuccess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this one.
        if (includeLandBottom.hasPendingBindings()) {
            return true;
        }
        if (ivDownSuccess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings receive the same lifecycle owner, keeping all three in step.
        includeLandBottom.setLifecycleOwner(lifecycleOwner);
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 maps to bit 0x1 and field 1 to bit 0x2. Neither may overlap the
                // 0x4 bit set by invalidateAll.
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeInclude((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // Only field id 0 sets the dirty bit. Any other field id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so an invalidation raised while they
            // execute is kept for the next pass.
            mDirtyFlags = 0;
        }
        // The included bindings are executed after this binding's own work, which is empty, in the
        // order they were included.
        executeBindingsOn(includeLandBottom);
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
