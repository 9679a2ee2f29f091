/*
 * Holds the view binding for the AI text row of the agent chat list, so its views can be reached
 * when the row is bound.
 */
package com.melvovan.reccloud.ui.page.agent.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatAiTextBinding;

public final class ChatAiTextViewHolder extends RecyclerView.ViewHolder {
    public final ItemChatAiTextBinding binding;

    public ChatAiTextViewHolder(ItemChatAiTextBinding itemChatAiTextBinding) {
        super(itemChatAiTextBinding.getRoot());
        this.binding = itemChatAiTextBinding;
    }
}
