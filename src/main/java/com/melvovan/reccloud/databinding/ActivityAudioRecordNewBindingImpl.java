package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.activity_audio_record_new with no variables; slot 0 is the root LinearLayout, followed by the included layouts.
 */
public class ActivityAudioRecordNewBindingImpl extends ActivityAudioRecordNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 57 slots: 0 is the root, 1 and 2 are the includes, and 3 to 56 are the
        // views with ids. The count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        // The includes sit directly under slot 0. Their tag names, slot indexes and layout ids are
        // parallel arrays and must stay in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"layout_stt_search_text", "main_view_toolbar_audio_rec_b"},
            new int[] {1, 2},
            new int[] {R.layout.layout_stt_search_text, R.layout.main_view_toolbar_audio_rec_b});
        // Each index here must equal the bindings[] position that the constructor casts to that
        // view's type. A mismatch fails with a ClassCastException when the binding is created.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_polish, 3);
        sViewsWithIds.put(R.id.ed_source, 4);
        sViewsWithIds.put(R.id.ed_summary, 5);
        sViewsWithIds.put(R.id.flContent, 6);
        sViewsWithIds.put(R.id.horizontal_scroll_view_func, 7);
        sViewsWithIds.put(R.id.iv_card, 8);
        sViewsWithIds.put(R.id.iv_chat, 9);
        sViewsWithIds.put(R.id.ivEdit, 10);
        sViewsWithIds.put(R.id.ivIcon, 11);
        sViewsWithIds.put(R.id.iv_note, 12);
        sViewsWithIds.put(R.id.ivPlay, 13);
        sViewsWithIds.put(R.id.iv_re, 14);
        sViewsWithIds.put(R.id.ivSearch, 15);
        sViewsWithIds.put(R.id.iv_share, 16);
        sViewsWithIds.put(R.id.ivTran, 17);
        sViewsWithIds.put(R.id.llContent, 18);
        sViewsWithIds.put(R.id.llEdit, 19);
        sViewsWithIds.put(R.id.ll_func_grey, 20);
        sViewsWithIds.put(R.id.ll_func_selector, 21);
        sViewsWithIds.put(R.id.ll_head, 22);
        sViewsWithIds.put(R.id.ll_img, 23);
        sViewsWithIds.put(R.id.ll_note, 24);
        sViewsWithIds.put(R.id.ll_re, 25);
        sViewsWithIds.put(R.id.ll_search, 26);
        sViewsWithIds.put(R.id.ll_selector, 27);
        sViewsWithIds.put(R.id.ll_share, 28);
        sViewsWithIds.put(R.id.llTran, 29);
        sViewsWithIds.put(R.id.rlContent, 30);
        sViewsWithIds.put(R.id.rlFalse, 31);
        sViewsWithIds.put(R.id.rlProcess, 32);
        sViewsWithIds.put(R.id.rl_root, 33);
        sViewsWithIds.put(R.id.rlWait, 34);
        sViewsWithIds.put(R.id.seek_bar, 35);
        sViewsWithIds.put(R.id.styledPlayerView, 36);
        sViewsWithIds.put(R.id.tvCopy, 37);
        sViewsWithIds.put(R.id.tvDuration, 38);
        sViewsWithIds.put(R.id.tvEdit, 39);
        sViewsWithIds.put(R.id.tvNote, 40);
        sViewsWithIds.put(R.id.tv_now_time, 41);
        sViewsWithIds.put(R.id.tvPolish, 42);
        sViewsWithIds.put(R.id.tvProcess, 43);
        sViewsWithIds.put(R.id.tv_re, 44);
        sViewsWithIds.put(R.id.tv_search, 45);
        sViewsWithIds.put(R.id.tvShare, 46);
        sViewsWithIds.put(R.id.tvSourceText, 47);
        sViewsWithIds.put(R.id.tv_speed, 48);
        sViewsWithIds.put(R.id.tvSummer, 49);
        sViewsWithIds.put(R.id.tvText, 50);
        sViewsWithIds.put(R.id.tv_text_try, 51);
        sViewsWithIds.put(R.id.tvTips, 52);
        sViewsWithIds.put(R.id.tvTran, 53);
        sViewsWithIds.put(R.id.tv_wrong_try, 54);
        sViewsWithIds.put(R.id.vBottom, 55);
        sViewsWithIds.put(R.id.vTemp, 56);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAudioRecordNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityAudioRecordNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, the two included bindings. onFieldChange receives
        // layoutSearch as 0 and vToolbar as 1.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (com.melvovan.reccloud.databinding.LayoutSttSearchTextBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.melvovan.reccloud.ui.widgets.RecSeekBarGradient) bindings[35]
            , (androidx.media3.ui.PlayerView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[56]
            , (com.melvovan.reccloud.databinding.MainViewToolbarAudioRecBBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag below then ties this binding to the root
        // view.
        this.mboundView0.setTag(null);
        // Marks the includes as contained, so their rebind requests go through this binding.
        setContainedBinding(this.layoutSearch);
        setContainedBinding(this.vToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this lock, because field-change callbacks may
        // arrive off the UI thread.
        synchronized(this) {
                // 0x4 is the bit above the include flags 0x1 and 0x2. The includes are invalidated
                // on their own just below.
                mDirtyFlags = 0x4L;
        }
        layoutSearch.invalidateAll();
        vToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending if this binding or either include still has work to do.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        if (vToolbar.hasPendingBindings()) {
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
        // The same owner is passed on so that observers inside the includes follow this lifecycle.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
        vToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each include sets its own dirty bit: 0x1 for layoutSearch and 0x2 for vToolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.melvovan.reccloud.databinding.LayoutSttSearchTextBinding) object, fieldId, 0x1L);
            case 1 :
                return onChangeInclude((com.melvovan.reccloud.databinding.MainViewToolbarAudioRecBBinding) object, fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeInclude(ViewDataBinding included, int fieldId, long flag) {
        // Field id 0 stands for a change to the whole object. Changes to individual fields are
        // ignored.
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
            // Flags are cleared before the includes run. This layout has no expressions of its
            // own, so running the includes is the whole rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutSearch);
        executeBindingsOn(vToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
