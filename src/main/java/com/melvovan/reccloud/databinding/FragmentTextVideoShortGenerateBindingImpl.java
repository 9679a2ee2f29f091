package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

/**
 * Concrete binding for R.layout.fragment_text_video_short_generate with no variables; slot 0 is the root LinearLayout.
 */
public class FragmentTextVideoShortGenerateBindingImpl extends FragmentTextVideoShortGenerateBinding  {

    /**
     * Null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. The slot numbers must match the casts in
        // the private constructor; for example, R.id.etSearch at slot 4 is cast to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edContent, 1);
        sViewsWithIds.put(R.id.etInput, 2);
        sViewsWithIds.put(R.id.et_prompt, 3);
        sViewsWithIds.put(R.id.etSearch, 4);
        sViewsWithIds.put(R.id.ivAudio, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.iv_sensitive_close, 7);
        sViewsWithIds.put(R.id.ll_ai_optimize, 8);
        sViewsWithIds.put(R.id.llAiTips, 9);
        sViewsWithIds.put(R.id.llConfigBar, 10);
        sViewsWithIds.put(R.id.llFree, 11);
        sViewsWithIds.put(R.id.ll_language, 12);
        sViewsWithIds.put(R.id.llMerge, 13);
        sViewsWithIds.put(R.id.llPoint, 14);
        sViewsWithIds.put(R.id.llSensitive, 15);
        sViewsWithIds.put(R.id.llSensitiveOk, 16);
        sViewsWithIds.put(R.id.ll_sensitive_toast, 17);
        sViewsWithIds.put(R.id.ll_watermark_card, 18);
        sViewsWithIds.put(R.id.re_languages, 19);
        sViewsWithIds.put(R.id.rlBottom, 20);
        sViewsWithIds.put(R.id.rl_language, 21);
        sViewsWithIds.put(R.id.switchWatermark, 22);
        sViewsWithIds.put(R.id.tvAll, 23);
        sViewsWithIds.put(R.id.tvAspectRatioChip, 24);
        sViewsWithIds.put(R.id.tv_duration_chip, 25);
        sViewsWithIds.put(R.id.tvNumber, 26);
        sViewsWithIds.put(R.id.tvRecommend, 27);
        sViewsWithIds.put(R.id.tvResolutionChip, 28);
        sViewsWithIds.put(R.id.tv_start, 29);
        sViewsWithIds.put(R.id.tvSure, 30);
        sViewsWithIds.put(R.id.tvTextDel, 31);
        sViewsWithIds.put(R.id.tv_text_num, 32);
        sViewsWithIds.put(R.id.tvTips, 33);
        sViewsWithIds.put(R.id.tv_watermark_chip, 34);
        sViewsWithIds.put(R.id.view_empty, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTextVideoShortGenerateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 36 is slot 0 for the root plus the 35 id'd views in slots 1 to 35. A new id
        // needs a new slot here and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentTextVideoShortGenerateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.melvovan.reccloud.ui.page.aivideo.AIMisaRoEditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.melvovan.reccloud.customview.QuaveRioSwitchView) bindings[22]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            );
        // Slot 0 always holds the root, which must be a LinearLayout or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag that mapBindings read leaves the root's plain tag free for other code.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Starts the object dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit because the layout has no variables or includes.
                mDirtyFlags = 0x1L;
        }
        // Rebinding only clears the flags; no view takes a bound value.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that writes them, so a concurrent invalidateAll
            // is never half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
