/*
 * Holds typed references to the six views of the home_input_note_content layout and provides
 * static inflate and bind entry points for it. Each field is final and filled once by the
 * constructor, which a subclass calls. The short overloads add DataBindingUtil's default component
 * and delegate to the deprecated ones, which pass the layout ID to ViewDataBinding and cast the
 * result.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class HomeInputNoteContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chang;
    @NonNull
    public final EditText etContentInput;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llReference;
    @NonNull
    public final TextView tvReference;
    @NonNull
    public final LinearLayout tvYes;
    /**
     * The parent first records the component, the root and the observable-field count. The views
     * are then stored exactly as passed, so the argument order must match the subclass's call.
     */
    public HomeInputNoteContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView chang, EditText etContentInput,
            LinearLayout llContent, LinearLayout llReference, TextView tvReference,
            LinearLayout tvYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chang = chang;
        this.etContentInput = etContentInput;
        this.llContent = llContent;
        this.llReference = llReference;
        this.tvReference = tvReference;
        this.tvYes = tvYes;
    }

    /**
     * Wraps an existing view from this layout using the default component. The result is cast, so
     * the view must belong to this layout.
     */
    public static HomeInputNoteContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters for the new view, and attachToRoot decides whether the view
     * is also added to root.
     */
    @NonNull
    public static HomeInputNoteContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeInputNoteContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeInputNoteContentBinding) bind(component, view, R.layout.home_input_note_content);
    }

    @Deprecated
    @NonNull
    public static HomeInputNoteContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeInputNoteContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_input_note_content, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent view: the final overload passes a null root and false, so the caller
     * attaches the returned root itself.
     */
    @NonNull
    public static HomeInputNoteContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeInputNoteContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HomeInputNoteContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_input_note_content, null, false, component);
    }
}
