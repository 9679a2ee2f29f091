/*
 * Binds the YouTube summary screen layout to Java fields through the Android data binding library.
 * The layout includes four sub-layouts, and each one has its own binding object. Two static tables
 * map positions in the layout to slots in a 20-element bindings array, and the constructor casts
 * those slots into the typed fields of the parent class. The layout declares no variables, so the
 * dirty state is one bit per included binding plus one bit for a full refresh. Invalidation,
 * pending checks, the lifecycle owner and rebinding are all passed on to the four included
 * bindings in one fixed order.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityYoutubeSummaryBindingImpl extends ActivityYoutubeSummaryBinding  {

    /**
     * Describes the included layouts; it is filled once in the static block and shared by every
     * instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that have an id but no binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    static {
        // The twenty slots are index 0 for the root, 1 for the inner container, 2 to 5 for the
        // included bindings and 6 to 19 for the id-mapped views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // All four includes sit inside the view at slot 1. Their bindings land in slots 2 to 5 in
        // the listed order, so fail-retry is slot 2 and waiting is slot 5.
        sIncludes.setIncludes(1,
            new String[] {"layout_youtube_fail_retry", "layout_youtube_no_audio", "layout_youtube_over_limit", "layout_youtube_waiting"},
            new int[] {2, 3, 4, 5},
            new int[] {com.melvovan.reccloud.R.layout.layout_youtube_fail_retry, com.melvovan.reccloud.R.layout.layout_youtube_no_audio,
                    com.melvovan.reccloud.R.layout.layout_youtube_over_limit, com.melvovan.reccloud.R.layout.layout_youtube_waiting});
        // Slot numbers here must match the casts in the private constructor: for example,
        // ll_content at slot 6 becomes the LinearLayout argument read from bindings[6].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_content, 6);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_back, 7);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_file_name, 8);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llImport, 9);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.ll_selector, 10);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_summary, 11);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tv_source, 12);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_copy, 13);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.vp_content, 14);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llDownSuccess, 15);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.llTop, 16);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvToCheckFile, 17);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.iv_export_close, 18);
        sViewsWithIds.put(com.melvovan.reccloud.R.id.tvLocalSavePath, 19);
    }

    /**
     * Walks the inflated view tree once with mapBindings to fill the bindings array, then hands
     * the array to the private constructor.
     */
    public ActivityYoutubeSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityYoutubeSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per included binding, which matches
        // ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) bindings[2]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeNoAudioBinding) bindings[3]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeOverLimitBinding) bindings[4]
            , (com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.melvovan.reccloud.customview.GradientTextView) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Slots 0 and 1 are plain containers held only here. Their tags are cleared after mapping,
        // because the library uses tags only to find bound views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each included binding to this one, so a rebind that an include requests is carried
        // out through this binding.
        setContainedBinding(this.layoutFailRetry);
        setContainedBinding(this.layoutNoAudio);
        setContainedBinding(this.layoutOverLimit);
        setContainedBinding(this.layoutWaiting);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns the refresh bit rather than ORing it in, so the all-ones start value of
        // mDirtyFlags becomes just flag 4.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutFailRetry.invalidateAll();
        layoutNoAudio.invalidateAll();
        layoutOverLimit.invalidateAll();
        layoutWaiting.invalidateAll();
        // Schedules executeBindings; the includes were invalidated first, so they are already
        // dirty when it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first and then each included binding, and returns
            // true at the first one with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutFailRetry.hasPendingBindings()) {
            return true;
        }
        if (layoutNoAudio.hasPendingBindings()) {
            return true;
        }
        if (layoutOverLimit.hasPendingBindings()) {
            return true;
        }
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every included binding gets the same owner, so anything they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFailRetry.setLifecycleOwner(lifecycleOwner);
        layoutNoAudio.setLifecycleOwner(lifecycleOwner);
        layoutOverLimit.setLifecycleOwner(lifecycleOwner);
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids do not follow the include slot order: 0 is no-audio, 1 waiting, 2
        // fail-retry and 3 over-limit. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNoAudio((com.melvovan.reccloud.databinding.LayoutYoutubeNoAudioBinding) object, fieldId);
            case 1 :
                return onChangeLayoutWaiting((com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding) object, fieldId);
            case 2 :
                return onChangeLayoutFailRetry((com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding) object, fieldId);
            case 3 :
                return onChangeLayoutOverLimit((com.melvovan.reccloud.databinding.LayoutYoutubeOverLimitBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutFailRetry(com.melvovan.reccloud.databinding.LayoutYoutubeFailRetryBinding LayoutFailRetry, int fieldId) {
        // Only field id 0 counts as a change. It ORs this include's bit from the flag table (0x4
        // here) and returns true to report the change; every other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNoAudio(com.melvovan.reccloud.databinding.LayoutYoutubeNoAudioBinding LayoutNoAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOverLimit(com.melvovan.reccloud.databinding.LayoutYoutubeOverLimitBinding LayoutOverLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutWaiting(com.melvovan.reccloud.databinding.LayoutYoutubeWaitingBinding LayoutWaiting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this binding has no expressions of
            // its own to update. Its only work is running the pending bindings of each include.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutFailRetry);
        executeBindingsOn(layoutNoAudio);
        executeBindingsOn(layoutOverLimit);
        executeBindingsOn(layoutWaiting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layout_no_audio
        flag 1 (0x2L): layout_waiting
        flag 2 (0x4L): layout_fail_retry
        flag 3 (0x8L): layout_over_limit
        flag 4 (0x10L): null
    flag mapping end*/
}
