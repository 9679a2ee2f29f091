/*
 * Holds the view binding for the AI loading row of the agent chat list, so its views can be
 * reached when the row is bound.
 */
package com.melvovan.reccloud.ui.page.agent.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.databinding.ItemChatAiLoadingBinding;

public final class ChatAiLoadingViewHolder extends RecyclerView.ViewHolder {

    public final ItemChatAiLoadingBinding binding;

    public ChatAiLoadingViewHolder(ItemChatAiLoadingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
