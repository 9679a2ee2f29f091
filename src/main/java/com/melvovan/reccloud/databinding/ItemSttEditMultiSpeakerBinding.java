/*
 * Holds typed references to the six views of the editable multi-speaker transcript item: a colour
 * image, a speaker label, a time label, an edit icon, and two text editors for content and
 * translation. Callers get an instance from bind, which wraps an existing view tree, or from
 * inflate, which creates a new one. The short overloads add DataBindingUtil's default component
 * and forward to the deprecated overloads. Those call ViewDataBinding's bind or inflateInternal
 * with the item_stt_edit_multi_speaker layout id and cast the result. The constructor runs once
 * from the concrete subclass, so every field is set once and never changes.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemSttEditMultiSpeakerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cardColor;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etTrans;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final TextView tvSpeaker;

    @NonNull
    public final TextView tvTime;

    /**
     * The concrete subclass passes views it found in a single tree walk and a local field count of
     * 0, because nothing is observed.
     */
    public ItemSttEditMultiSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cardColor, EditText etContent, EditText etTrans, ImageView ivEdit, TextView tvSpeaker, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardColor = cardColor;
        this.etContent = etContent;
        this.etTrans = etTrans;
        this.ivEdit = ivEdit;
        this.tvSpeaker = tvSpeaker;
        this.tvTime = tvTime;
    }

    /**
     * The root must come from item_stt_edit_multi_speaker, since that layout id drives the lookup
     * of the binding class.
     */
    public static ItemSttEditMultiSpeakerBinding bind(@NonNull()
    View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A parent with attachToRoot false lets the layout's root params be resolved while the caller
     * decides when to add the view.
     */
    @NonNull()
    public static ItemSttEditMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent view and without attaching.
     */
    @NonNull()
    public static ItemSttEditMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static ItemSttEditMultiSpeakerBinding bind(@NonNull()
    View root, @Nullable()
    Object component) {
        // The cast is valid because the library returns the binding class registered for this
        // layout id.
        return ((ItemSttEditMultiSpeakerBinding)(bind(component, root, R.layout.item_stt_edit_multi_speaker)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttEditMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot, @Nullable()
    Object component) {
        return ((ItemSttEditMultiSpeakerBinding)(inflateInternal(inflater, R.layout.item_stt_edit_multi_speaker, root, attachToRoot, component)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttEditMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    Object component) {
        // Passes a null parent and false, so the new tree is detached.
        return ((ItemSttEditMultiSpeakerBinding)(inflateInternal(inflater, R.layout.item_stt_edit_multi_speaker, null, false, component)));
    }
}
