/*
 * Holder for one reference image inside a message; the binding's root becomes the item view.
 */
package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoMessageReferenceImageBinding;

public final class MessageImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemAiVideoMessageReferenceImageBinding binding;

    public MessageImageViewHolder(ItemAiVideoMessageReferenceImageBinding itemAiVideoMessageReferenceImageBinding) {
        super(itemAiVideoMessageReferenceImageBinding.getRoot());
        this.binding = itemAiVideoMessageReferenceImageBinding;
    }
}
