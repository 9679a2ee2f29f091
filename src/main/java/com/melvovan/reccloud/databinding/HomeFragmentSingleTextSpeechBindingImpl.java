package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.home_fragment_single_text_speech with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class HomeFragmentSingleTextSpeechBindingImpl extends HomeFragmentSingleTextSpeechBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 67 must equal the slot count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(67);
        // The include under the root, slot 0, takes slot 1. That slot holds a
        // ViewDownSuccessBinding, not a View, which is why bindings[1] is the sixth constructor
        // argument.
        sIncludes.setIncludes(0, 
            new String[] {"view_down_success"},
            new int[] {1},
            new int[] {R.layout.view_down_success});
        // Slots 2 to 66 are the id'd views. Each number must match the cast at the same index in
        // the constructor, so inserting an id shifts every later cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.RlBottom, 2);
        sViewsWithIds.put(R.id.ai_tips, 3);
        sViewsWithIds.put(R.id.edContent, 4);
        sViewsWithIds.put(R.id.fl_edit_input, 5);
        sViewsWithIds.put(R.id.iv_buy_vip, 6);
        sViewsWithIds.put(R.id.iv_hide_keyboard, 7);
        sViewsWithIds.put(R.id.ivIcon, 8);
        sViewsWithIds.put(R.id.ivShowPlay, 9);
        sViewsWithIds.put(R.id.iv_translate, 10);
        sViewsWithIds.put(R.id.llAiTips, 11);
        sViewsWithIds.put(R.id.ll_bg_music, 12);
        sViewsWithIds.put(R.id.llBottom, 13);
        sViewsWithIds.put(R.id.llBottomBT, 14);
        sViewsWithIds.put(R.id.llFree, 15);
        sViewsWithIds.put(R.id.ll_hide, 16);
        sViewsWithIds.put(R.id.ll_insert_pause, 17);
        sViewsWithIds.put(R.id.llMerge, 18);
        sViewsWithIds.put(R.id.llPlay, 19);
        sViewsWithIds.put(R.id.llPlayAll, 20);
        sViewsWithIds.put(R.id.ll_save_local, 21);
        sViewsWithIds.put(R.id.ll_selector, 22);
        sViewsWithIds.put(R.id.llSensitive, 23);
        sViewsWithIds.put(R.id.llSensitiveCheck, 24);
        sViewsWithIds.put(R.id.llSensitiveOk, 25);
        sViewsWithIds.put(R.id.ll_stop, 26);
        sViewsWithIds.put(R.id.ll_timbre, 27);
        sViewsWithIds.put(R.id.llTips, 28);
        sViewsWithIds.put(R.id.llTry, 29);
        sViewsWithIds.put(R.id.ll_voice_setting, 30);
        sViewsWithIds.put(R.id.playFinish, 31);
        sViewsWithIds.put(R.id.rlSetting, 32);
        sViewsWithIds.put(R.id.scrollView, 33);
        sViewsWithIds.put(R.id.seek_bar, 34);
        sViewsWithIds.put(R.id.styledPlayerView, 35);
        sViewsWithIds.put(R.id.tv_ai_report, 36);
        sViewsWithIds.put(R.id.tvBgMusic, 37);
        sViewsWithIds.put(R.id.tv_bg_volume, 38);
        sViewsWithIds.put(R.id.tvCopy, 39);
        sViewsWithIds.put(R.id.tvDuration, 40);
        sViewsWithIds.put(R.id.tvIcVip, 41);
        sViewsWithIds.put(R.id.tv_keyword_selector, 42);
        sViewsWithIds.put(R.id.tvMerge, 43);
        sViewsWithIds.put(R.id.tvName, 44);
        sViewsWithIds.put(R.id.tvNext, 45);
        sViewsWithIds.put(R.id.tv_now_time, 46);
        sViewsWithIds.put(R.id.tvNumTips, 47);
        sViewsWithIds.put(R.id.tvNumber, 48);
        sViewsWithIds.put(R.id.tv_pause, 49);
        sViewsWithIds.put(R.id.tv_play, 50);
        sViewsWithIds.put(R.id.tvRecommend, 51);
        sViewsWithIds.put(R.id.tvSaveLocal, 52);
        sViewsWithIds.put(R.id.tvSaveRec, 53);
        sViewsWithIds.put(R.id.tvSensitive, 54);
        sViewsWithIds.put(R.id.tv_speed, 55);
        sViewsWithIds.put(R.id.tv_story_selector, 56);
        sViewsWithIds.put(R.id.tvTextDel, 57);
        sViewsWithIds.put(R.id.tv_text_max_num, 58);
        sViewsWithIds.put(R.id.tv_text_num, 59);
        sViewsWithIds.put(R.id.tvTips, 60);
        sViewsWithIds.put(R.id.tv_try, 61);
        sViewsWithIds.put(R.id.tv_try_ic, 62);
        sViewsWithIds.put(R.id.tv_try_ic_loading, 63);
        sViewsWithIds.put(R.id.tv_upload_selector, 64);
        sViewsWithIds.put(R.id.tv_volume, 65);
        sViewsWithIds.put(R.id.view_empty, 66);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentSingleTextSpeechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 67 slots: the root at 0, the include at 1 and 65 id'd views. The count must change with
        // any added id or include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private HomeFragmentSingleTextSpeechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which is the included binding. It is the only source of
        // onFieldChange calls.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.melvovan.reccloud.databinding.ViewDownSuccessBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.media3.ui.PlayerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ScrollView) bindings[33]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBarGradient) bindings[34]
            , (androidx.media3.ui.PlayerView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.view.View) bindings[66]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the include so its change notifications reach onFieldChange. It must run after
        // super has assigned ivDownSuccess.
        setContainedBinding(this.ivDownSuccess);
        // Stores this binding on the root, so later lookups from that view return this instance.
        setRootTag(root);
        // Replaces the all-ones start value and schedules the first rebind of both this binding
        // and the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is invalidate-all. Bit 0 (0x1) is set only when the include reports
                // a change.
                mDirtyFlags = 0x2L;
        }
        // The include tracks its own flags, so invalidating only this binding would leave it
        // stale.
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
        // Pending work in the include counts as pending here, because executeBindings also drives
        // it.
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
        // Forwards the owner so the include's LiveData observers follow the same lifecycle as this
        // screen.
        ivDownSuccess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.ViewDownSuccessBinding) object, fieldId, 0x1L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // fieldId 0 means the whole included binding changed. Finer field ids are ignored and do
        // not schedule a rebind.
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
        // The flags are cleared before the include executes, so a change it raises sets them again
        // instead of being overwritten.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(ivDownSuccess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
