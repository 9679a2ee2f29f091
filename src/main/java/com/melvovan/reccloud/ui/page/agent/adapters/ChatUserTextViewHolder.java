/*
 * Holds the view binding for the user's text row of the agent chat list, so its views can be
 * reached when the row is bound.
 */
package com.melvovan.reccloud.ui.page.agent.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatUserTextBinding;

public final class ChatUserTextViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatUserTextBinding binding;

    public ChatUserTextViewHolder(ItemChatUserTextBinding itemChatUserTextBinding) {
        super(itemChatUserTextBinding.getRoot());
        this.binding = itemChatUserTextBinding;
    }
}
