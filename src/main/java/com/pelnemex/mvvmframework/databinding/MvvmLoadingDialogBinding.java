/*
 * Binds the views of a loading dialog layout into typed fields. inflate builds the view tree
 * without attaching it, adds it to the parent only on request, then hands the root to bind. bind
 * looks up five required children by id and builds the binding, or throws naming the first id it
 * could not find.
 */
package com.pelnemex.mvvmframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvovan.reccloud.R;

public final class MvvmLoadingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContent;

    private MvvmLoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
                                     @NonNull ProgressBar progressBar, @NonNull TextView tv, @NonNull TextView tvCancel,
                                     @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.tv = tv;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the view is added at most once, by addView below; passing
        // attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.mvvm_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmLoadingDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup so the error path can report which view was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below; reaching the
        // return means all five children were found.
        missingId: {
        id = R.id.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
            break missingId;
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }
        id = R.id.tv;
        TextView tv = ViewBindings.findChildViewById(rootView, id);
        if (tv == null) {
            break missingId;
        }
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            break missingId;
        }
        id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            break missingId;
        }

        // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
        return new MvvmLoadingDialogBinding((LinearLayout) rootView, llContent, progressBar, tv, tvCancel, tvContent);
        }
        // Turns the numeric id into its full resource name, in the form package:type/entry, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
