/*
 * Holds typed references to the two EditText views of the editable transcript result item, one for
 * content and one for translation. Callers obtain an instance through the static factories: bind
 * wraps an inflated tree, and inflate builds one. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding's bind or inflateInternal with item_stt_result_content_edit and cast the result.
 * Both fields are set once in the constructor, which only a concrete subclass calls.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemSttResultContentEditBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etTrans;

    /**
     * The subclass hands over views that are already located, together with the local field count
     * it observes.
     */
    public ItemSttResultContentEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContent, EditText etTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.etTrans = etTrans;
    }

    /**
     * The root must have been inflated from item_stt_result_content_edit, because that id selects
     * the binding class.
     */
    public static ItemSttResultContentEditBinding bind(@NonNull()
    View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Keeps the view detached. The parent only supplies layout params, and the caller adds the
     * view.
     */
    @NonNull()
    public static ItemSttResultContentEditBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull()
    public static ItemSttResultContentEditBinding inflate(@NonNull()
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static ItemSttResultContentEditBinding bind(@NonNull()
    View root, @Nullable()
    Object component) {
        // The cast holds because the library returns the binding class registered for this layout
        // id.
        return ((ItemSttResultContentEditBinding)(bind(component, root, R.layout.item_stt_result_content_edit)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttResultContentEditBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot, @Nullable()
    Object component) {
        return ((ItemSttResultContentEditBinding)(inflateInternal(inflater, R.layout.item_stt_result_content_edit, root, attachToRoot, component)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttResultContentEditBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    Object component) {
        // Delegates with a null parent and attachToRoot false, producing a detached tree.
        return ((ItemSttResultContentEditBinding)(inflateInternal(inflater, R.layout.item_stt_result_content_edit, null, false, component)));
    }
}
