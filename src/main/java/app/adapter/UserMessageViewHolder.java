/*
 * Keeps the view binding of a user chat message row, whose root becomes the item view, so adapters
 * can reach its child views.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatMessageUserBinding;

public final class UserMessageViewHolder extends RecyclerView.ViewHolder {

    public final ItemChatMessageUserBinding binding;

    public UserMessageViewHolder(ItemChatMessageUserBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
