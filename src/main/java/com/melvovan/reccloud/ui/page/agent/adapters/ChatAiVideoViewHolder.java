package com.melvovan.reccloud.ui.page.agent.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatAiVideoBinding;

/**
 * Holds the binding for an AI video row and keeps the adapter so clicks in this row can be routed
 * back to it.
 */
public final class ChatAiVideoViewHolder extends RecyclerView.ViewHolder {
    public final AgentChatAdapter listener;
    public final ItemChatAiVideoBinding binding;

    public ChatAiVideoViewHolder(AgentChatAdapter listener, ItemChatAiVideoBinding itemChatAiVideoBinding) {
        super(itemChatAiVideoBinding.getRoot());
        this.listener = listener;
        this.binding = itemChatAiVideoBinding;
    }
}
