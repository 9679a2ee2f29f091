/*
 * Holds typed references to the views of the dialog_stt_result_export layout, so a dialog can
 * reach its close icon, export-type list and content pager without looking views up by id. Every
 * static bind and inflate method ends in a ViewDataBinding helper called with this layout id, and
 * the result is cast to this type. The overloads without a component pass DataBindingUtil's
 * default component, while the deprecated ones let the caller supply one. The constructor only
 * stores the views it is given, so the concrete subclass decides which inflated view fills each
 * field.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvovan.reccloud.R;

public abstract class DialogSttResultExportBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flNumber;

    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final RecyclerView reExportTypes;

    @NonNull
    public final ViewPager2 vpContent;

    /**
     * Views arrive in the parameter order shown, which is alphabetical by field name rather than
     * layout order; _localFieldCount is handed to ViewDataBinding as the number of observed
     * fields.
     */
    public DialogSttResultExportBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout flNumber, ImageView ivClose, LinearLayout llContent, LinearLayout llHead,
            RecyclerView reExportTypes, ViewPager2 vpContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flNumber = flNumber;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.llHead = llHead;
        this.reExportTypes = reExportTypes;
        this.vpContent = vpContent;
    }

    /**
     * Use this for a view tree that already exists; unlike inflate, it creates no new views.
     */
    public static DialogSttResultExportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSttResultExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSttResultExportBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding class to build for the given view.
        return (DialogSttResultExportBinding) bind(component, view, R.layout.dialog_stt_result_export);
    }

    @Deprecated
    @NonNull
    public static DialogSttResultExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned root
        // view stays detached.
        return (DialogSttResultExportBinding) inflateInternal(inflater, R.layout.dialog_stt_result_export, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSttResultExportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSttResultExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the root view gets no layout parameters from a container until
        // it is added somewhere.
        return (DialogSttResultExportBinding) inflateInternal(inflater, R.layout.dialog_stt_result_export, null, false, component);
    }
}
