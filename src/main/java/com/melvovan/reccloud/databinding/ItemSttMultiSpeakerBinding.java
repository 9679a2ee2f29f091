/*
 * Holds typed references to the five views of the read-only multi-speaker transcript item: a
 * colour image and text views for speaker, time, content and translation. Instances are created
 * only through the static factories. bind wraps an inflated tree, and inflate creates one. The
 * overloads without a component look up DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call ViewDataBinding's bind or inflateInternal with
 * item_stt_multi_speaker and cast the result. The concrete subclass supplies the views once in the
 * constructor, and they stay fixed.
 */
package com.melvovan.reccloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melvovan.reccloud.R;

public abstract class ItemSttMultiSpeakerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cardColor;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSpeaker;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTrans;

    /**
     * Views arrive already located. The local field count passed up from the subclass is 0.
     */
    public ItemSttMultiSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView cardColor, TextView tvContent, TextView tvSpeaker, TextView tvTime, TextView tvTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardColor = cardColor;
        this.tvContent = tvContent;
        this.tvSpeaker = tvSpeaker;
        this.tvTime = tvTime;
        this.tvTrans = tvTrans;
    }

    /**
     * Requires a root that was inflated from item_stt_multi_speaker.
     */
    public static ItemSttMultiSpeakerBinding bind(@NonNull()
    View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent with attachToRoot false resolves the layout params while leaving the view
     * unattached.
     */
    @NonNull()
    public static ItemSttMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent, no attach: the caller places the view later.
     */
    @NonNull()
    public static ItemSttMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static ItemSttMultiSpeakerBinding bind(@NonNull()
    View root, @Nullable()
    Object component) {
        // Safe to cast because the returned binding is the class tied to this layout id.
        return ((ItemSttMultiSpeakerBinding)(bind(component, root, R.layout.item_stt_multi_speaker)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    ViewGroup root, boolean attachToRoot, @Nullable()
    Object component) {
        return ((ItemSttMultiSpeakerBinding)(inflateInternal(inflater, R.layout.item_stt_multi_speaker, root, attachToRoot, component)));
    }

    @Deprecated()
    @NonNull()
    public static ItemSttMultiSpeakerBinding inflate(@NonNull()
    LayoutInflater inflater, @Nullable()
    Object component) {
        // Inflates detached, with null as the parent.
        return ((ItemSttMultiSpeakerBinding)(inflateInternal(inflater, R.layout.item_stt_multi_speaker, null, false, component)));
    }
}
