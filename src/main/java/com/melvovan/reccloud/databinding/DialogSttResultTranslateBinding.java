/*
 * Holds typed references to every view of the dialog_stt_result_translate layout that has an id.
 * This lets a dialog drive the three tab headers and their labels, the search row, the language
 * list, and the reset, translate and check controls directly. The static bind and inflate methods
 * resolve to the ViewDataBinding helpers with this layout id and cast the result to this type.
 * Calls that omit a component use DataBindingUtil's default one. The constructor only stores the
 * views it receives, so the subclass must pass each view in the position its field expects.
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
import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;

public abstract class DialogSttResultTranslateBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSelectMulti;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llPoint;

    @NonNull
    public final LinearLayout llReset;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSelector;

    @NonNull
    public final LinearLayout llTran;

    @NonNull
    public final RecyclerView reLanguages;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvIcVip;

    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvPolish;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvSummary;

    /**
     * Although its name starts with tv, this tab header is a LinearLayout container, as are
     * tvTabSource and tvTabSummary; code that treats any of the three as a TextView will not
     * compile. Their labels are tvPolish, tvSource and tvSummary.
     */
    @NonNull
    public final LinearLayout tvTabPolish;

    @NonNull
    public final LinearLayout tvTabSource;

    @NonNull
    public final LinearLayout tvTabSummary;

    @NonNull
    public final TextView tvTran;

    /**
     * Takes twenty-four views in alphabetical field order. Because several parameters share a
     * type, for example six LinearLayouts in a row, passing two of them in swapped positions still
     * compiles and silently binds the wrong views.
     */
    public DialogSttResultTranslateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText etSearch, ImageView ivClear, ImageView ivClose,
            ImageView ivReset, ImageView ivSearch, ImageView ivSelectMulti, LinearLayout llContent,
            LinearLayout llPoint, LinearLayout llReset, LinearLayout llSearch,
            LinearLayout llSelector, LinearLayout llTran, RecyclerView reLanguages,
            TextView tvCheck, TextView tvIcVip, TextView tvNumber, TextView tvPolish,
            TextView tvReset, TextView tvSource, TextView tvSummary, LinearLayout tvTabPolish,
            LinearLayout tvTabSource, LinearLayout tvTabSummary, TextView tvTran) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.ivReset = ivReset;
        this.ivSearch = ivSearch;
        this.ivSelectMulti = ivSelectMulti;
        this.llContent = llContent;
        this.llPoint = llPoint;
        this.llReset = llReset;
        this.llSearch = llSearch;
        this.llSelector = llSelector;
        this.llTran = llTran;
        this.reLanguages = reLanguages;
        this.tvCheck = tvCheck;
        this.tvIcVip = tvIcVip;
        this.tvNumber = tvNumber;
        this.tvPolish = tvPolish;
        this.tvReset = tvReset;
        this.tvSource = tvSource;
        this.tvSummary = tvSummary;
        this.tvTabPolish = tvTabPolish;
        this.tvTabSource = tvTabSource;
        this.tvTabSummary = tvTabSummary;
        this.tvTran = tvTran;
    }

    /**
     * Use this for a view tree already inflated from this layout; no new views are created.
     */
    public static DialogSttResultTranslateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSttResultTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's attachToRoot decides whether the new root joins root straight away or only
        // borrows its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSttResultTranslateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding builds for the view, and the cast
        // narrows it to this type.
        return (DialogSttResultTranslateBinding) bind(component, view, R.layout.dialog_stt_result_translate);
    }

    @Deprecated
    @NonNull
    public static DialogSttResultTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding in a single step.
        return (DialogSttResultTranslateBinding) inflateInternal(inflater, R.layout.dialog_stt_result_translate, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSttResultTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller adds the returned root wherever it is needed.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSttResultTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // null and false mean no parent and no attachment, so the root keeps no layout parameters
        // from a container.
        return (DialogSttResultTranslateBinding) inflateInternal(inflater, R.layout.dialog_stt_result_translate, null, false, component);
    }
}
