/*
 * Holds the seven views of a history record item: three ImageViews, the root RelativeLayout, a
 * LinearLayout, a TextView and a plain View. Static inflate and bind overloads create the binding
 * for item_agent_history_record. The short forms add DataBindingUtil.getDefaultComponent() and
 * call the deprecated forms, which pass the layout resource to inflateInternal or
 * ViewDataBinding.bind. A subclass constructor fills the final fields once, and callers reach the
 * views only through them.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemAgentHistoryRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDeleteRecord;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivRecordIcon;

    /**
     * The layout's root view; the subclass takes it from slot 0 of its bindings array rather than
     * by id.
     */
    @NonNull
    public final RelativeLayout layoutHistoryItem;

    @NonNull
    public final LinearLayout llBtn;

    @NonNull
    public final TextView tvRecordTitle;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewSelectedIndicator;

    /**
     * Views arrive in alphabetical order of field name. A subclass must keep this order, because
     * swapping two arguments of the same type, such as the ImageViews, still compiles but binds
     * the wrong views.
     */
    public ItemAgentHistoryRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView ivDeleteRecord, ImageView ivEdit, ImageView ivRecordIcon,
                                         RelativeLayout layoutHistoryItem, LinearLayout llBtn, TextView tvRecordTitle,
                                         View viewSelectedIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeleteRecord = ivDeleteRecord;
        this.ivEdit = ivEdit;
        this.ivRecordIcon = ivRecordIcon;
        this.layoutHistoryItem = layoutHistoryItem;
        this.llBtn = llBtn;
        this.tvRecordTitle = tvRecordTitle;
        this.viewSelectedIndicator = viewSelectedIndicator;
    }

    public static ItemAgentHistoryRecordBinding bind(@NonNull View view) {
        // Works on a view that is already inflated; the view must be the root of this layout for
        // the cast in the component form to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view, since it ends in the overload that passes a null parent and
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent's layout parameters apply to the inflated root whether or not attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAgentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // inflateInternal picks the binding class from the layout resource, which is why this cast
        // holds.
        return (ItemAgentHistoryRecordBinding) inflateInternal(inflater, R.layout.item_agent_history_record,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemAgentHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // With a null parent and false, any XML layout parameters the root declares relative to a
        // parent are dropped.
        return (ItemAgentHistoryRecordBinding) inflateInternal(inflater, R.layout.item_agent_history_record,
                null, false, component);
    }

    @Deprecated
    public static ItemAgentHistoryRecordBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The layout resource id lets the base class check the view and build the matching
        // binding.
        return (ItemAgentHistoryRecordBinding)bind(component, view, R.layout.item_agent_history_record);
    }
}
