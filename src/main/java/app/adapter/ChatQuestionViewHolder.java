/*
 * Keeps the view binding of a chat question row, whose root becomes the item view, so adapters can
 * reach its child views directly.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatQuestionBinding;

public final class ChatQuestionViewHolder extends RecyclerView.ViewHolder {

    public final ItemChatQuestionBinding binding;

    public ChatQuestionViewHolder(ItemChatQuestionBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
