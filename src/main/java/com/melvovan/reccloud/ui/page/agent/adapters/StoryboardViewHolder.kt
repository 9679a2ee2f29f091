/*
 * Renders a storyboard card: a horizontal list of storyboard images plus a loading, done or error
 * state, with edit, confirm, retry and skip controls. Because holders are recycled, each card's
 * horizontal scroll is stored in adapter.scriptCache, keyed by adapter position. The scroll is
 * saved when the holder moves to another position or is rebound at the same one, and it is
 * restored after the new data is set if needScroll is true. lastPosition records which position
 * this holder last showed, and the inner image adapter is created once and then updated in place.
 */
package com.melvovan.reccloud.ui.page.agent.adapters

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agent.click.AgentItemClickListener
import app.agent.click.AgentResultCallback
import app.agent.click.ConfirmClickListener
import app.agent.click.HorizontalScrollState
import app.agent.click.StoryboardClickListener
import app.agent.click.StoryboardImageAdapter
import app.agent.click.StoryboardImageCallback
import app.agent.click.StoryboardImageUtils
import com.melvovan.reccloud.databinding.ItemChatAiStoryboardBinding

class StoryboardViewHolder(
    val adapter: AgentChatAdapter,
    val binding: ItemChatAiStoryboardBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * -1 equals RecyclerView.NO_POSITION, so a new holder has nothing to save on its first bind.
     */
    var lastPosition: Int = -1

    // 保存当前横向滚动位置
    fun saveScrollPosition(position: Int) {
        // Saves the first visible image and its left edge in pixels under the given position; for
        // example, image 2 scrolled 40 px off the left edge saves (2, -40). Nothing is saved if
        // the position is unknown, the layout manager is not linear, or no child is laid out.
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = binding.rvStoryboardImages.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val view = layoutManager.findViewByPosition(first) ?: return
        adapter.scriptCache[position] = HorizontalScrollState(first, view.left)
    }

    fun bindStoryboard(item: ChatMessageItem.AI.Storyboard, needScroll: Boolean) {
        val currentPosition = bindingAdapterPosition
        // The holder is being reused for a different row, so the old row's scroll is saved under
        // the old position before the new data replaces it.
        if (lastPosition != RecyclerView.NO_POSITION && lastPosition != currentPosition) {
            saveScrollPosition(lastPosition)
        }
        // The first bind creates the horizontal layout manager, so there is no scroll yet to save.
        // On a rebind at the same position, the current scroll is saved so that the restore below
        // can put it back.
        if (binding.rvStoryboardImages.layoutManager == null) {
            binding.rvStoryboardImages.layoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        } else if (lastPosition == currentPosition) {
            saveScrollPosition(currentPosition)
        }
        val hasAnyImage = item.storyboards.any { adapter.hasStoryboardImage(it) }
        // Any storyboard that has finished loading but has no image counts as an error.
        val hasError = item.storyboards.any { it.isLoading.not() && !adapter.hasStoryboardImage(it) }
        val isLastEditable = !adapter.isSubmitting && adapter.isLastEditable(currentPosition) && !item.isExpired
        val canConfirmStoryboard = isLastEditable && !item.isConfirmed
        
        // An existing inner adapter is updated rather than replaced, which keeps the list's
        // current views.
        val imagesAdapter = binding.rvStoryboardImages.adapter as? StoryboardImageAdapter
        if (imagesAdapter == null) {
            binding.rvStoryboardImages.adapter = StoryboardImageAdapter(
                item.storyboards,
                item.ratio,
                hasAnyImage,
                canConfirmStoryboard,
                { index: Int -> StoryboardImageCallback(item, adapter, 0).invoke(index) },
                { index: Int -> StoryboardImageCallback(adapter, item, 1).invoke(index) },
                AgentResultCallback(adapter, 0)
            )
        } else {
            imagesAdapter.updateData(
                item.storyboards,
                item.ratio,
                hasAnyImage,
                canConfirmStoryboard,
                { index: Int -> StoryboardImageCallback(item, adapter, 2).invoke(index) },
                { index: Int -> StoryboardImageCallback(adapter, item, 3).invoke(index) },
                AgentResultCallback(adapter, 1)
            )
        }

        // 恢复之前保存的横向滚动位置
        if (needScroll) {
            // The saved index is clamped to the current count; for example, a saved index of 7
            // with 5 storyboards scrolls to 4.
            val size = item.storyboards.size
            if (currentPosition != RecyclerView.NO_POSITION && size > 0) {
                val state = adapter.scriptCache[currentPosition]
                if (state != null) {
                    val index = state.position.coerceIn(0, size - 1)
                    // Posting defers the scroll until after the new data has been laid out.
                    binding.rvStoryboardImages.post {
                        (binding.rvStoryboardImages.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(
                                index,
                                state.offset
                            )
                    }
                }
            }
        }
        
        // Set after the restore, so the next bind can tell a move to a new row from a rebind at
        // the same position.
        lastPosition = currentPosition

        val hasLoading = item.storyboards.any { it.isLoading }
        // Loading takes priority. Among 3 storyboards, one still loading shows only the loading
        // layout. With none loading, any failure shows the error layout; with no failures and at
        // least one image, the done layout shows. An empty list hides all three.
        val showError = !hasLoading && hasError
        val showDone = !hasLoading && !hasError && hasAnyImage
        val showEdit = hasAnyImage && isLastEditable && !item.isConfirmed
        val showConfirm = showDone && isLastEditable && !item.isConfirmed
        val showRetry = showError && isLastEditable && !item.isConfirmed
        
        binding.layoutStoryboardLoading.visibility = if (hasLoading) View.VISIBLE else View.GONE
        binding.layoutStoryboardDone.visibility = if (showDone) View.VISIBLE else View.GONE
        binding.layoutStoryboardError.visibility = if (showError) View.VISIBLE else View.GONE
        val errorTipContext = binding.tvStoryboardErrorTip.context
        val errorReasons = item.storyboards.map { it.error }
        binding.tvStoryboardErrorTip.text = StoryboardImageUtils.policyFailedMessage(errorTipContext, errorReasons)
        binding.ivStoryboardEdit.visibility = if (showEdit) View.VISIBLE else View.GONE
        binding.ivStoryboardEdit.alpha = if (showEdit) 1f else 0.5f
        binding.ivStoryboardEdit.isEnabled = showEdit
        if (showEdit) {
            binding.ivStoryboardEdit.setOnClickListener(
                StoryboardClickListener(item, adapter)
            )
        } else {
            binding.ivStoryboardEdit.setOnClickListener(null)
        }
        
        // The confirm button is visible whenever the card is done, but it is enabled only while
        // the card is editable and not confirmed.
        binding.btnConfirmStoryboard.visibility = if (showDone) View.VISIBLE else View.GONE
        binding.btnConfirmStoryboard.isEnabled = showConfirm
        binding.btnConfirmStoryboard.alpha = if (showConfirm) 1f else 0.5f
        if (showConfirm) {
            binding.btnConfirmStoryboard.setOnClickListener(ConfirmClickListener(item, adapter, 2, this))
        } else {
            binding.btnConfirmStoryboard.setOnClickListener(null)
        }
        binding.tvRetryFailedStoryboards.isEnabled = showRetry
        binding.tvRetryFailedStoryboards.alpha = if (showRetry) 1f else 0.5f
        // Skipping needs at least one finished image, so it cannot skip every storyboard.
        binding.tvSkipFailedStoryboards.isEnabled = showRetry && hasAnyImage
        binding.tvSkipFailedStoryboards.alpha = if (showRetry && hasAnyImage) 1f else 0.5f
        // Listeners are cleared when retry is not allowed, so disabled controls drop handlers left
        // from an earlier bind.
        if (showRetry) {
            binding.tvRetryFailedStoryboards.setOnClickListener(
                StoryboardClickListener(adapter, item)
            )
            binding.tvSkipFailedStoryboards.setOnClickListener(
                AgentItemClickListener(hasAnyImage, item, adapter, this, 2)
            )
        } else {
            binding.tvRetryFailedStoryboards.setOnClickListener(null)
            binding.tvSkipFailedStoryboards.setOnClickListener(null)
        }
    }
}
