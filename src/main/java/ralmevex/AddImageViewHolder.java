/*
 * Row holder for the add-image entry of an image list, keeping its view binding and the
 * ItemCallbackHolder passed in at construction.
 */
package ralmevex;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemAiVideoAddImageBinding;

public final class AddImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemCallbackHolder adapter;
    public final ItemAiVideoAddImageBinding binding;

    public AddImageViewHolder(ItemCallbackHolder itemCallbackHolder, ItemAiVideoAddImageBinding itemAiVideoAddImageBinding) {
        super(itemAiVideoAddImageBinding.getRoot());
        this.adapter = itemCallbackHolder;
        this.binding = itemAiVideoAddImageBinding;
    }
}
