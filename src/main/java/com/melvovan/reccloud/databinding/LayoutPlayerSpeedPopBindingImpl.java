package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.layout_player_speed_pop with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class LayoutPlayerSpeedPopBindingImpl extends LayoutPlayerSpeedPopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_youtube_source", "layout_player_land_bottom", "view_down_success"},
            new int[] {1, 2, 3},
            new int[] {R.layout.fragment_youtube_source, R.layout.layout_player_land_bottom, R.layout.view_down_success});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_player, 4);
        sViewsWithIds.put(R.id.ivAudio, 5);
        sViewsWithIds.put(R.id.ivLeftOne, 6);
        sViewsWithIds.put(R.id.iv_pause, 7);
        sViewsWithIds.put(R.id.ivPlay, 8);
        sViewsWithIds.put(R.id.ivReport, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.iv_user, 11);
        sViewsWithIds.put(R.id.ll_ai, 12);
        sViewsWithIds.put(R.id.llBottom, 13);
        sViewsWithIds.put(R.id.ll_bottom_land, 14);
        sViewsWithIds.put(R.id.llDownload, 15);
        sViewsWithIds.put(R.id.ll_fullscreen, 16);
        sViewsWithIds.put(R.id.llLang, 17);
        sViewsWithIds.put(R.id.llPlay, 18);
        sViewsWithIds.put(R.id.ll_speed_pop, 19);
        sViewsWithIds.put(R.id.llText, 20);
        sViewsWithIds.put(R.id.ll_tool, 21);
        sViewsWithIds.put(R.id.re_speed, 22);
        sViewsWithIds.put(R.id.rlContent, 23);
        sViewsWithIds.put(R.id.seek_bar, 24);
        sViewsWithIds.put(R.id.styledPlayerView, 25);
        sViewsWithIds.put(R.id.tv_ai, 26);
        sViewsWithIds.put(R.id.tv_current_time, 27);
        sViewsWithIds.put(R.id.tv_lang, 28);
        sViewsWithIds.put(R.id.tv_speed, 29);
        sViewsWithIds.put(R.id.tvUserName, 30);
        sViewsWithIds.put(R.id.v, 31);
        sViewsWithIds.put(R.id.vBottom, 32);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPlayerSpeedPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutPlayerSpeedPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.melvovan.reccloud.databinding.FragmentYoutubeSourceBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
            , (androidx.media3.ui.PlayerView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.binding);
        setContainedBinding(this.includeLandBottom);
        setContainedBinding(this.ivDownSuccess);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        binding.invalidateAll();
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
        if (binding.hasPendingBindings()) {
            return true;
        }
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
        binding.setLifecycleOwner(lifecycleOwner);
        includeLandBottom.setLifecycleOwner(lifecycleOwner);
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.FragmentYoutubeSourceBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutPlayerLandBottomBinding) object, fieldId, 0x2L);
            case 2 :
                return onChangeInclude((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId, 0x4L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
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
            mDirtyFlags = 0;
        }
        executeBindingsOn(binding);
        executeBindingsOn(includeLandBottom);
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
