/*
 * Shows a chat row of generated storyboard videos in a nested horizontal list. From the video
 * results it works out loading, failed and success flags, shows one of three status layouts, and
 * turns the confirm, edit, retry and skip controls on or off. Editing is blocked while the row is
 * expired or while any export item anywhere in the chat is downloading. The nested
 * StoryboardAdapter is created once per holder and then updated in place on later binds. The
 * nested list's scroll position is saved into chatAdapter.storyboardCache, keyed by row position,
 * before each rebind, and is restored after the bind when useAnim is set.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import app.agent.click.AgentItemClickListener
import app.agent.click.AgentResultCallback
import app.agent.click.ClickDispatcher
import app.agent.click.ConfirmClickListener
import app.agent.click.HorizontalScrollState
import app.agent.click.ListClickListener
import app.agent.click.StoryboardAdapter
import app.agent.click.StoryboardImageUtils
import app.agent.click.VideoCallback
import app.agent.click.VideoRetryCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardVideosBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus

class StoryboardViewHolder2(
    val chatAdapter: AgentChatAdapter,
    val binding: ItemChatAiStoryboardVideosBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Adapter position from the last bind, or -1 before the first one; it tells bind when the
     * holder has been recycled onto another row.
     */
    var boundPosition: Int = -1

    fun bind(item: ChatMessageItem.AI.Video, useAnim: Boolean) {
        // This can be NO_POSITION; then saveState does nothing and the scroll restore below is
        // skipped.
        val position = bindingAdapterPosition

        // Recycled onto a different row: save the old row's scroll under its old key before the
        // list contents are replaced.
        if (boundPosition != -1 && boundPosition != position) {
            saveState(boundPosition)
        }

        // The first bind creates the horizontal layout manager; a rebind of the same row saves the
        // current scroll so the update does not lose it.
        if (binding.rvStoryboardVideos.layoutManager == null) {
            binding.rvStoryboardVideos.layoutManager =
                LinearLayoutManager(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
        } else if (boundPosition == position) {
            saveState(position)
        }

        // These flags can overlap; three videos with one loading, one succeeded and one failed
        // make all three true, and showLoading/showFailed/showSuccess below settle it in that
        // order.
        val isSuccess =
            item.videos.any { result -> isVideoSuccessful(result) }
        val isFailed =
            item.videos.any { result -> !result.isLoading && !isVideoSuccessful(result) }
        val isLoading = item.videos.any { result -> result.isLoading }
        val isDownloading =
            chatAdapter.items.any { element -> element is ChatMessageItem.AI.VideoExport && element.isDownloading }
        val isEditable = !item.isExpired && !isDownloading
        // Unlike isEditable, canEdit also needs at least one video and none still loading.
        val canEdit = item.videos.isNotEmpty() && !isLoading && isEditable

        var adapter = binding.rvStoryboardVideos.adapter as? StoryboardAdapter

        if (adapter == null) {
            // The callbacks from first creation use kinds 0 and 2; later binds replace them with
            // kinds 1 and 3. Retry maps the video back to its index in item.videos, and indexOf
            // gives -1 if it is not there.
            adapter = StoryboardAdapter(
                videos = item.videos,
                ratio = item.ratio,
                usePrompt = chatAdapter.modelType.isConfigurable,
                selectable = isEditable,
                canRetry = canEdit,
                downloadCallback = { index: Int -> VideoCallback(item, chatAdapter, 0).invoke(index) },
                itemClickCallback = AgentResultCallback(chatAdapter, 2),
                retryCallback = { video -> VideoRetryCallback(0, chatAdapter, canEdit, item).invoke(item.videos.indexOf(video)) }
            )
            binding.rvStoryboardVideos.adapter = adapter
        } else {
            val newList = item.videos
            val newRatio = item.ratio
            val newFlag = chatAdapter.modelType.isConfigurable
            val clickListener = { index: Int -> VideoCallback(item, chatAdapter, 1).invoke(index); Unit }
            val dispatcher = { video: VideoTaskResult -> VideoRetryCallback(1, chatAdapter, canEdit, item).invoke(item.videos.indexOf(video)) }
            val jumpListener = AgentResultCallback(chatAdapter, 3)

            // Copy the list before it is cleared, because adapter.videos is changed in place and
            // notifyListChanges needs the previous contents.
            val oldList = adapter.videos.toList()

            // 核心逻辑：检查除了列表内容之外，是否有配置变化
            val hasConfigChanged = adapter.ratio != newRatio ||
                    adapter.usePrompt != newFlag ||
                    adapter.selectable != isEditable ||
                    adapter.canRetry != canEdit

            // The same list instance is refilled, so the adapter's reference to it stays valid.
            adapter.videos.clear()
            adapter.videos.addAll(newList)

            adapter.ratio = newRatio
            adapter.usePrompt = newFlag
            adapter.selectable = isEditable
            adapter.canRetry = canEdit
            adapter.downloadCallback = clickListener
            adapter.retryCallback = dispatcher
            adapter.itemClickCallback = jumpListener

            // contentChanged is true when ratio, prompt use, selectability or retry permission
            // differ, even if the list itself is the same.
            StoryboardImageUtils.notifyListChanges(
                adapter = adapter,
                currentList = oldList,
                newList = adapter.videos,
                contentChanged = hasConfigChanged
            )
        }
        if (useAnim) {
            val list = item.videos
            val currentCount = list.size

            if (position != RecyclerView.NO_POSITION && currentCount > 0) {
                val state = chatAdapter.storyboardCache[position]
                if (state != null) {
                    // Clamp the saved index to the current count; a saved index 5 with 3 videos
                    // scrolls to 2.
                    val safeIndex = state.position.coerceIn(0, currentCount - 1)
                    // Restore the saved horizontal scroll position of this row
                    binding.rvStoryboardVideos.post {
                        val llm = binding.rvStoryboardVideos.layoutManager
                        if (llm is LinearLayoutManager) {
                            llm.scrollToPositionWithOffset(
                                safeIndex,
                                state.offset
                            )
                        }
                    }
                }
            }
        }

        // Recorded only after save and restore, so the next bind compares against this row.
        boundPosition = position

        val showLoading = isLoading
        // Loading wins over failed, and failed wins over success, so exactly one layout is visible
        // unless all three are false (for example, no videos).
        val showFailed = !isLoading && isFailed
        val showSuccess = !isLoading && !isFailed && isSuccess

        binding.layoutStoryboardLoading.isVisible = showLoading
        binding.layoutStoryboardVideoDone.isVisible = showSuccess
        binding.layoutStoryboardVideoError.isVisible = showFailed

        binding.btnConfirmStoryboard.apply {
            // Confirm needs every video settled with none failed, at least one succeeded, and the
            // row editable.
            val confirm = showSuccess && isEditable
            isEnabled = confirm
            alpha = if (confirm) 1f else 0.5f
            if (confirm) {
                setOnClickListener(ConfirmClickListener(this@StoryboardViewHolder2, chatAdapter, 4, item))
            } else {
                setOnClickListener(null)
            }
        }

        binding.ivStoryboardEdit.apply {
            isVisible = canEdit
            alpha = if (canEdit) 1f else 0.5f
            isEnabled = canEdit
            if (canEdit) {
                setOnClickListener(
                    AgentItemClickListener(item, chatAdapter, canEdit, this@StoryboardViewHolder2)
                )
            } else {
                setOnClickListener(null)
            }

        }

        binding.tvStoryboardErrorTip.apply {
            val context = context
            val messages = item.videos.map { it.error }
            // The error of each video is passed, including null or blank ones from successful
            // videos.
            text = StoryboardImageUtils.policyFailedMessage(context, messages)
        }

        val isRetryEnabled = showFailed && isEditable
        // Skipping keeps only the successful videos, so at least one must exist.
        val isSkipEnabled = showFailed && isEditable && isSuccess

        binding.apply {
            layoutRetryFailedStoryboards.isVisible = showFailed
            layoutSkipFailedStoryboards.isVisible = showFailed

            tvRetryFailedStoryboards.apply {
                isEnabled = isRetryEnabled
                alpha = if (isRetryEnabled) 1f else 0.5f
                if (isRetryEnabled) {
                    setOnClickListener(
                        ClickDispatcher(
                            2,
                            chatAdapter,
                            item
                        )
                    )
                } else {
                    setOnClickListener(null)
                }
            }

            layoutSkipFailedStoryboards.apply {
                isEnabled = isSkipEnabled
                tvSkipFailedStoryboards.isEnabled = isSkipEnabled
                alpha = if (isSkipEnabled) 1f else 0.5f
                if (isSkipEnabled) {
                    // Filtered once; the container (kind 0) and its text (kind 1) each get their
                    // own ArrayList copy.
                    val valid = item.videos.filter { isVideoSuccessful(it) }
                    setOnClickListener(
                        ListClickListener(
                            chatAdapter,
                            ArrayList(valid),
                            0
                        )
                    )
                    tvSkipFailedStoryboards.setOnClickListener(
                        ListClickListener(
                            chatAdapter,
                            ArrayList(valid),
                            1
                        )
                    )
                } else {
                    setOnClickListener(null)
                    tvSkipFailedStoryboards.setOnClickListener(null)
                }
            }
        }
    }

    // Remembers the first visible item and its left offset for the given row
    fun saveState(position: Int) {
        // Stores the first visible index and that child's left edge; a child scrolled 40px off the
        // left is saved as (index, -40), which scrollToPositionWithOffset reproduces. Nothing is
        // saved without a layout manager or a visible child.
        if (position != RecyclerView.NO_POSITION) {
            val llm = binding.rvStoryboardVideos.layoutManager as? LinearLayoutManager
            if (llm != null) {
                val firstVisible = llm.findFirstVisibleItemPosition()
                if (firstVisible != RecyclerView.NO_POSITION) {
                    llm.findViewByPosition(firstVisible)
                        ?.let { v ->
                            chatAdapter.storyboardCache[position] =
                                HorizontalScrollState(
                                    firstVisible,
                                    v.left
                                )
                        }
                }
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * A video counts as successful only when it is finished, SUCCEEDED, has a null or blank
         * error (the != false check is true for null) and has a non-blank URL.
         */
        fun isVideoSuccessful(video: VideoTaskResult): Boolean {
            return !video.isLoading
                    && video.status == VideoTaskStatus.SUCCEEDED
                    && video.error?.isBlank() != false
                    && !video.videoURL.isNullOrBlank()
        }
    }
}
