/*
 * Holds typed references to the two AppCompatTextView views of the transcript result item, one for
 * content and one for translation. Instances come from the static bind and inflate factories. The
 * short overloads supply DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass the item_stt_result_content layout id to ViewDataBinding's bind or
 * inflateInternal and cast the returned binding. The constructor is used by the concrete subclass,
 * which supplies both views once so they never change.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemSttResultContentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTrans;

    /**
     * Called with views the subclass has already found and a local field count of 0.
     */
    public ItemSttResultContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvContent, AppCompatTextView tvTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTrans = tvTrans;
    }

    /**
     * Wraps an existing tree, which must have been inflated from item_stt_result_content.
     */
    public static ItemSttResultContentBinding bind(@NonNull()
    View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the parent only shapes the layout params, and the caller attaches
     * the view itself.
     */
    @NonNull()
    public static ItemSttResultContentBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent.
     */
    @NonNull()
    public static ItemSttResultContentBinding inflate(@NonNull()
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static ItemSttResultContentBinding bind(@NonNull()
    View root, @Nullable()
    Object component) {
        // The cast relies on the library returning the binding class registered for this layout.
        return ((ItemSttResultContentBinding)(bind(component, root, R.layout.item_stt_result_content)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttResultContentBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot, @Nullable()
    Object component) {
        return ((ItemSttResultContentBinding)(inflateInternal(inflater, R.layout.item_stt_result_content, root, attachToRoot, component)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttResultContentBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    Object component) {
        // Equivalent to the parent-taking overload with a null parent and attachToRoot false.
        return ((ItemSttResultContentBinding)(inflateInternal(inflater, R.layout.item_stt_result_content, null, false, component)));
    }
}
