/*
 * Wires the views of home_activity_text_speech into the fields of HomeActivityTextSpeechBinding
 * and keeps the included toolbar binding in step with it. Two static tables describe the layout:
 * sIncludes puts the included main_view_toolbar binding in slot 1, and sViewsWithIds maps each
 * listed view id to one slot from 2 to 59, with slot 0 left for the root. The public constructor
 * has mapBindings fill a 60-slot array from these tables, and the private constructor casts each
 * slot to its field's type. mDirtyFlags records pending work under the instance lock:
 * invalidateAll sets 0x2, a toolbar change sets 0x1, and executeBindings clears both before it
 * forwards to the toolbar.
 */
package com.melvovan.reccloud.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeActivityTextSpeechBindingImpl extends HomeActivityTextSpeechBinding  {

    /**
     * Describes the one include in the layout: it sits under the root at slot 0 and fills slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 60 here must match the count passed to mapBindings and the number of slots in use (0
        // through 59). Adding a view with an id means raising both counts.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(60);
        // The include named main_view_toolbar under the view at slot 0 is bound with layout
        // main_view_toolbar, and its binding is stored at slot 1, which the private constructor
        // casts to MainViewToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"main_view_toolbar"},
            new int[] {1},
            new int[] {com.melvovan.reccloud.R.layout.main_view_toolbar});
        // Maps view id to slot. Slots 2 to 59 each appear once. A new entry needs an unused slot
        // and a matching position in the private constructor's argument list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_selector, 2);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_keyword_selector, 3);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_story_selector, 4);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_upload_selector, 5);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.scrollView, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.edContent, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_ai_tips, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ai_report, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.view_empty, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_text_num, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_translate, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_copy, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_text_del, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_stop, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llPlayAll, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_hide, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_play, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.playFinish, 19);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_now_time, 20);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.seek_bar, 21);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_duration, 22);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_play, 23);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_pause, 24);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llBottomBT, 25);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSaveLocal, 26);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSaveRec, 27);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.rlSetting, 28);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_timbre, 29);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivIcon, 30);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvName, 31);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_bg_music, 32);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvBgMusic, 33);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_voice_setting, 34);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_speed, 35);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_volume, 36);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_bg_volume, 37);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.styled_player_view, 38);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSensitiveCheck, 39);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSensitive, 40);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvSensitive, 41);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llSensitiveOk, 42);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ivShowPlay, 43);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.RlBottom, 44);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llBottom, 45);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_try, 46);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_try_ic_loading, 47);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_try_ic, 48);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_try, 49);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_merge, 50);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_merge_loading, 51);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_merge, 52);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTips, 53);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvNumTips, 54);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_ic_vip, 55);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_number, 56);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_tips, 57);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_free, 58);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_recommend, 59);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): vToolbar
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 60-element array: the root at 0, the
     * toolbar binding at 1 and each id in sViewsWithIds at its slot.
     */
    public HomeActivityTextSpeechBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order, not slot order. For
     * example, bindings[44] (id RlBottom) comes first because RlBottom is the first view
     * parameter, and bindings[57] (id tv_tips) is cast to AppCompatImageView for tvTips. The 1
     * passed as localFieldCount is the one observed field, vToolbar, handled as localFieldId 0 in
     * onFieldChange.
     */
    private HomeActivityTextSpeechBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.media3.ui.PlayerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[21]
            , (androidx.media3.ui.PlayerView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (com.melvovan.reccloud.databinding.MainViewToolbarBinding) bindings[1]
            , (android.view.View) bindings[10]
            );
        // Slot 0 is the root LinearLayout. It gets no public field, and its plain tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as contained in this one, so changes it reports reach
        // onFieldChange here.
        setContainedBinding(this.vToolbar);
        // Stores this binding on the root view so a later lookup by view finds it.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so hasPendingBindings is true from
        // construction until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds the instance lock, so a toolbar change
        // arriving during invalidation cannot be lost halfway through an update.
        synchronized(this) {
                // Plain assignment, not OR: any 0x1 bit set earlier is replaced. That is harmless,
                // because the toolbar is invalidated next anyway.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated before requestRebind so the scheduled pass finds it dirty
        // too.
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if either this binding's flags or the toolbar's bindings are
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Any id is reported as handled and nothing is stored,
        // so a true result does not mean the value was used.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the toolbar binding follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the toolbar, is observed. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVToolbar((com.melvovan.reccloud.databinding.MainViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For a change to the whole toolbar, sets bit 0x1 (flags 0 become 0x1) and returns true so a
     * rebind is requested. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onChangeVToolbar(com.melvovan.reccloud.databinding.MainViewToolbarBinding VToolbar, int fieldId) {
        // 0 is BR._all: any property of the included toolbar changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(vToolbar);
    }
}
