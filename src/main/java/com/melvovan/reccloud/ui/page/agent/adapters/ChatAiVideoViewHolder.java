package com.melvovan.reccloud.ui.page.agent.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvovan.reccloud.http.data.agent.VideoTaskResult;

import com.melvovan.reccloud.databinding.ItemChatAiVideoBinding;

/**
 * Holds the binding for an AI video row and keeps the adapter so clicks in this row can be routed
 * back to it.
 */
public final class ChatAiVideoViewHolder extends RecyclerView.ViewHolder {
    public final AgentChatAdapter adapter;
    public final ItemChatAiVideoBinding binding;

    public ChatAiVideoViewHolder(AgentChatAdapter adapter, ItemChatAiVideoBinding itemChatAiVideoBinding) {
        super(itemChatAiVideoBinding.getRoot());
        this.adapter = adapter;
        this.binding = itemChatAiVideoBinding;
    }

    /**
     * Shows an export row: the first scene's storyboard frame as cover, the downloading panel and
     * mask while the export runs, the play icon and download button once it is saved, and the
     * retry panel when it expired. Clicks go to the adapter's play, download and retry handlers.
     */
    public void bindVideoExport(ChatMessageItem.AI.VideoExport item) {
        java.util.List<VideoTaskResult> videos = item.getVideos();
        String cover = videos.isEmpty() ? null : videos.get(0).getStoryboardImageURL();
        Glide.with(binding.ivVideoCover).load(cover).into(binding.ivVideoCover);
        boolean downloading = item.isDownloading();
        boolean expired = item.isExpired();
        String playback = item.getDownloadedPlaybackUri();
        boolean saved = !downloading && !expired && playback != null && !playback.isEmpty();
        binding.viewVideoLoadingMask.setVisibility(downloading ? View.VISIBLE : View.GONE);
        binding.layoutVideoDownloading.setVisibility(downloading ? View.VISIBLE : View.GONE);
        binding.layoutVideoRetry.setVisibility(expired ? View.VISIBLE : View.GONE);
        binding.ivPlayIcon.setVisibility(saved ? View.VISIBLE : View.GONE);
        binding.layoutVideoDownload.setVisibility(saved ? View.VISIBLE : View.GONE);
        binding.cardVideoPreview.setOnClickListener(v -> {
            if (saved) adapter.getOnPlayAction().invoke(item);
        });
        binding.layoutVideoDownload.setOnClickListener(v -> adapter.getOnVideoDownloadAction().invoke(item));
        binding.layoutVideoRetry.setOnClickListener(v -> adapter.getOnRetryAction().invoke(item));
    }
}
