/*
 * Keeps the view binding of an AI chat message row, whose root becomes the item view, so adapters
 * can reach its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatMessageAiBinding;

public final class AiMessageViewHolder extends RecyclerView.ViewHolder {

    public final ItemChatMessageAiBinding binding;

    public AiMessageViewHolder(ItemChatMessageAiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
