/*
 * Builds the concrete binding for the web-card layout by mapping its views and two included
 * layouts into one array, then keeps the included bindings in step with this one. mapBindings
 * fills nine slots: the root RelativeLayout at 0, the CardView at 1, the two included bindings at
 * 2 and 3, and five id-mapped views at 4 to 8. The included bindings are registered as local
 * fields 0 and 1, so a change reported by either one sets its own bit in mDirtyFlags.
 * invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each handle this
 * object's state and then forward to both included bindings.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.BR;
import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.widgets.DotIndicatorView;

public class FragmentWebviewCardBindingImpl extends FragmentWebviewCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine must match the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit inside the view at slot 1, the CardView. The first named layout becomes
        // slot 2 and the second becomes slot 3, which matches the casts in the private
        // constructor.
        sIncludes.setIncludes(1, 
            new String[] {"layout_web_card_waiting", "layout_youtube_fail_retry"},
            new int[] {2, 3},
            new int[] {R.layout.layout_web_card_waiting,
                R.layout.layout_youtube_fail_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_content, 4);
        sViewsWithIds.put(R.id.vp_indicator, 5);
        sViewsWithIds.put(R.id.ll_retry, 6);
        sViewsWithIds.put(R.id.ll_save, 7);
        sViewsWithIds.put(R.id.ll_share, 8);
    }

    public FragmentWebviewCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per included binding, numbered 0 and 1 in the order that
        // onFieldChange switches on.
        super(bindingComponent, root, 2
            , (CardView) bindings[1]
            , (LayoutYoutubeFailRetryBinding) bindings[3]
            , (LayoutAlmeVoWaitingBinding) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[0]
            , (ViewPager2) bindings[4]
            , (DotIndicatorView) bindings[5]
            );
        this.cardView.setTag(null);
        // Registers each included binding so this binding is told of its changes and treats it as
        // part of its own hierarchy.
        setContainedBinding(this.layoutFailRetry);
        setContainedBinding(this.layoutWaiting);
        // Both the CardView and the root carried mapping tags, and clearing them leaves the View
        // tags free.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind; the child bindings are invalidated directly below
                // rather than through bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        layoutWaiting.invalidateAll();
        layoutFailRetry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, but even when they are zero, a child with pending work
        // makes this method report true.
        if (layoutWaiting.hasPendingBindings()) {
            return true;
        }
        if (layoutFailRetry.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layouts observe with the same owner as this binding.
        layoutWaiting.setLifecycleOwner(lifecycleOwner);
        layoutFailRetry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWaiting((LayoutAlmeVoWaitingBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFailRetry((LayoutYoutubeFailRetryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutWaiting(LayoutAlmeVoWaitingBinding LayoutWaiting, int fieldId) {
        // Only a whole-object change counts; any other field id leaves the flags alone and returns
        // false, so no rebind is requested for it. For example, flags of 0x0 become 0x1 here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFailRetry(LayoutYoutubeFailRetryBinding LayoutFailRetry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule with bit 0x2; if both children report a change, the flags read
                    // 0x3.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, and nothing is written to this layout's
            // own views.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings as part of this pass, the waiting layout before the
        // retry layout.
        executeBindingsOn(layoutWaiting);
        executeBindingsOn(layoutFailRetry);
    }
    // dirty flag: 0x1 layoutWaiting, 0x2 layoutFailRetry, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
