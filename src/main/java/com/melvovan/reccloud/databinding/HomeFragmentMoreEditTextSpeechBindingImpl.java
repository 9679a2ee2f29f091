package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.home_fragment_more__edit_text_speech with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class HomeFragmentMoreEditTextSpeechBindingImpl extends HomeFragmentMoreEditTextSpeechBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 57 must equal the slot count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // The include placed under slot 0, the root, takes slot 1. That slot holds a
        // ViewDownSuccessBinding rather than a View, which is why bindings[1] is passed as the
        // sixth constructor argument.
        sIncludes.setIncludes(0, 
            new String[] {"view_down_success"},
            new int[] {1},
            new int[] {R.layout.view_down_success});
        // Slots 2 to 56 are the id'd views. Each number must match the cast at the same index in
        // the constructor, so renumbering one means reordering the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RlBottom, 2);
        sViewsWithIds.put(R.id.ai_tips, 3);
        sViewsWithIds.put(R.id.cu_temp, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.iv_buy_vip, 6);
        sViewsWithIds.put(R.id.ivEdit, 7);
        sViewsWithIds.put(R.id.ivShowPlay, 8);
        sViewsWithIds.put(R.id.ll_bg_music, 9);
        sViewsWithIds.put(R.id.llBottomBT, 10);
        sViewsWithIds.put(R.id.llFree, 11);
        sViewsWithIds.put(R.id.ll_hide, 12);
        sViewsWithIds.put(R.id.ll_left, 13);
        sViewsWithIds.put(R.id.llMerge, 14);
        sViewsWithIds.put(R.id.llPlayAll, 15);
        sViewsWithIds.put(R.id.llPlayer, 16);
        sViewsWithIds.put(R.id.ll_right, 17);
        sViewsWithIds.put(R.id.ll_save_local, 18);
        sViewsWithIds.put(R.id.llSensitive, 19);
        sViewsWithIds.put(R.id.llSensitiveCheck, 20);
        sViewsWithIds.put(R.id.llSensitiveOk, 21);
        sViewsWithIds.put(R.id.llSetting, 22);
        sViewsWithIds.put(R.id.ll_text_num, 23);
        sViewsWithIds.put(R.id.ll_timbre, 24);
        sViewsWithIds.put(R.id.llTips, 25);
        sViewsWithIds.put(R.id.llTitle, 26);
        sViewsWithIds.put(R.id.ll_toolbar, 27);
        sViewsWithIds.put(R.id.playFinish, 28);
        sViewsWithIds.put(R.id.re_text_speech_content_list, 29);
        sViewsWithIds.put(R.id.rlSetting, 30);
        sViewsWithIds.put(R.id.rl_toolbar, 31);
        sViewsWithIds.put(R.id.seek_bar, 32);
        sViewsWithIds.put(R.id.styledPlayerView, 33);
        sViewsWithIds.put(R.id.tvBgMusic, 34);
        sViewsWithIds.put(R.id.tvDuration, 35);
        sViewsWithIds.put(R.id.tvIcVip, 36);
        sViewsWithIds.put(R.id.tvMerge, 37);
        sViewsWithIds.put(R.id.tv_merge_loading, 38);
        sViewsWithIds.put(R.id.tv_name_list, 39);
        sViewsWithIds.put(R.id.tvNext, 40);
        sViewsWithIds.put(R.id.tv_now_time, 41);
        sViewsWithIds.put(R.id.tvNumTips, 42);
        sViewsWithIds.put(R.id.tvNumber, 43);
        sViewsWithIds.put(R.id.tv_pause, 44);
        sViewsWithIds.put(R.id.tv_play, 45);
        sViewsWithIds.put(R.id.tvRecommend, 46);
        sViewsWithIds.put(R.id.tvSave, 47);
        sViewsWithIds.put(R.id.tvSaveLocal, 48);
        sViewsWithIds.put(R.id.tvSaveRec, 49);
        sViewsWithIds.put(R.id.tvSensitive, 50);
        sViewsWithIds.put(R.id.tv_text_num, 51);
        sViewsWithIds.put(R.id.tv_text_num_max, 52);
        sViewsWithIds.put(R.id.tvTips, 53);
        sViewsWithIds.put(R.id.tvTitle, 54);
        sViewsWithIds.put(R.id.tv_volume_size, 55);
        sViewsWithIds.put(R.id.vBottom, 56);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentMoreEditTextSpeechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 slots: the root at 0, the include at 1 and 55 id'd views. Adding an id or an include
        // changes this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private HomeFragmentMoreEditTextSpeechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the included binding. Its changes arrive in onFieldChange
        // with localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.melvovan.reccloud.customview.StatusBarHeightView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.media3.ui.PlayerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBarGradient) bindings[32]
            , (androidx.media3.ui.PlayerView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.view.View) bindings[56]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include to this binding so its change notifications reach onFieldChange. It
        // must follow super, which assigns ivDownSuccess.
        setContainedBinding(this.ivDownSuccess);
        // Stores this binding on the root, so lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is invalidate-all. Bit 0 (0x1) is reserved for changes in the
                // include, set through onChangeInclude.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own flags, so it must be invalidated as well or it would not
        // rebind.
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
        // The include runs its bindings separately, so its pending work counts as pending here
        // too.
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
        // Forwards the owner so the include's LiveData observers follow the same lifecycle.
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // fieldId 0 means the whole included binding changed. Other field ids are not tracked and
        // do not mark this binding dirty.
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
        // The flags are cleared first, so a change raised while the include executes sets them
        // again and is not lost.
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
