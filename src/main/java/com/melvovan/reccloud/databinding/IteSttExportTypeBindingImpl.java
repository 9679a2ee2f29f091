/*
 * Binds a fixed layout made of a LinearLayout root and four child views, and holds no data
 * variables, so its binding work is only the upkeep of one dirty flag. The public constructor
 * finds the views through mapBindings. The private constructor then casts them into the parent's
 * fields, clears the root tag, stores this binding on the root and marks everything dirty. After
 * that, executeBindings only clears the flag.
 */
package com.melvovan.reccloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public class IteSttExportTypeBindingImpl extends IteSttExportTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts nonzero and is set to 1 again by invalidateAll in the constructor, so a new binding
     * reports pending work until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is not listed because
        // it is read as the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_bg, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.ivVip, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }

    public IteSttExportTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root in slot 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private IteSttExportTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed by position from slots 1 to 4; if the view at one of those ids has
        // another type, the cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]

                , (android.widget.ImageView) bindings[3]

                , (com.melvovan.reccloud.customview.GradientTextViewEnable) bindings[4]

        );
        // initialize variables
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate flag
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and reports it as set, though nothing is stored, since this
        // binding has no variable fields.
        return true;
    }
}
