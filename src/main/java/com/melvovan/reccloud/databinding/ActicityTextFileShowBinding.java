/*
 * Abstract data binding for the acticity_text_file_show layout. It holds one final reference for
 * each view that has an ID, and each reference is set once by the constructor, which the generated
 * subclass calls with views it has already looked up. The static inflate factories build a new
 * view tree from this layout resource through ViewDataBinding, while bind wraps a view tree that
 * already exists. The overloads that take no component pass DataBindingUtil's default component,
 * and the deprecated overloads do the actual work.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.customview.StatusBarHeightView;

/**
 * This generated class has all the views that has
 * ID's defined inside {@link R.layout#acticity_text_file_show}
 */
@SuppressWarnings("unchecked")
public abstract class ActicityTextFileShowBinding extends ViewDataBinding {

    @NonNull
    public final StatusBarHeightView cuTemp;

    @NonNull
    public final EditText edSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llUpload;

    @NonNull
    public final RecyclerView reFile;

    @NonNull
    public final RecyclerView reFileUsed;

    @NonNull
    public final LinearLayout search;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvBgUpload;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvNowProcess;

    /**
     * The view arguments must arrive in this exact order, because each one is assigned to the
     * field of the same position; _localFieldCount is the number of observable fields the binding
     * tracks, and the subclass passes 0.
     */
    public ActicityTextFileShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            StatusBarHeightView cuTemp, EditText edSearch, ImageView ivClose,
            LinearLayout llHead, LinearLayout llSearch, LinearLayout llUpload,
            RecyclerView reFile, RecyclerView reFileUsed, LinearLayout search, SeekBar seekBar,
            TextView tvBgUpload, TextView tvCancel, TextView tvNowProcess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cuTemp = cuTemp;
        this.edSearch = edSearch;
        this.ivClose = ivClose;
        this.llHead = llHead;
        this.llSearch = llSearch;
        this.llUpload = llUpload;
        this.reFile = reFile;
        this.reFileUsed = reFileUsed;
        this.search = search;
        this.seekBar = seekBar;
        this.tvBgUpload = tvBgUpload;
        this.tvCancel = tvCancel;
        this.tvNowProcess = tvNowProcess;
    }

    @NonNull public static ActicityTextFileShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static ActicityTextFileShowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree comes back unattached and gets no layout params
        // from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ActicityTextFileShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.acticity_text_file_show and returns it as this binding
        // type; attachToRoot decides whether the tree is added to root.
        return ViewDataBinding.<ActicityTextFileShowBinding>inflateInternal(inflater, R.layout.acticity_text_file_show, root, attachToRoot, component);
    }

    @Deprecated @NonNull
    public static ActicityTextFileShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the caller must add the returned root view to a parent
        // itself.
        return ViewDataBinding.<ActicityTextFileShowBinding>inflateInternal(inflater, R.layout.acticity_text_file_show, null, false, component);
    }

    public static ActicityTextFileShowBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated public static ActicityTextFileShowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind looks the binding up by this layout's resource ID, and the result is then
        // cast to this type.
        return (ActicityTextFileShowBinding)bind(component, view, R.layout.acticity_text_file_show);
    }
}
