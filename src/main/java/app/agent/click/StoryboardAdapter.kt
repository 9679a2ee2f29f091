/*
 * Binds each video task result to a card that shows its prompt, a still frame of its video, and a
 * loading, retry or ready state, sized from the aspect ratio string. The adapter copies the given
 * list and reads ratio, usePrompt, selectable, canRetry and the three callbacks at each bind.
 * Changes to those fields therefore take effect only for rows bound afterwards. Download, card and
 * retry clicks are delegated to AgentActionClickListener and ResultClickListener, which receive
 * the flags computed during the bind.
 */
package app.agent.click

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemStoryboardImageBinding
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import android.view.LayoutInflater
import android.view.ViewGroup
import textstyle.colorizeText

class StoryboardAdapter(
    videos: List<VideoTaskResult>,
    var ratio: String,
    var usePrompt: Boolean,
    var selectable: Boolean,
    var canRetry: Boolean,
    var downloadCallback: (Int) -> Unit,
    var itemClickCallback: (VideoTaskResult) -> Unit,
    var retryCallback: (VideoTaskResult) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ArrayList(videos) copies the list, so later changes to the caller's list do not reach the
     * adapter; positions index this copy.
     */
    val videos = ArrayList(videos)

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoTaskViewHolder
        val item = videos[position]
        // The fields are copied into locals so that the listeners built below keep the values from
        // this bind.
        val adapterUsePrompt = usePrompt
        val adapterSelectable = selectable
        val adapterCanRetry = canRetry
        val adapterDownloadCallback = downloadCallback
        val adapterItemClick = itemClickCallback
        val adapterRetryCallback = retryCallback
        with(viewHolder) {
            // When usePrompt is true the full prompt is shown; otherwise motionPrompt is used, and
            // a null one becomes an empty string.
            val fullPrompt = if (adapterUsePrompt) {
                item.prompt.trim()
            } else {
                item.motionPrompt?.trim().orEmpty()
            }

            binding.tvSceneDesc.text = colorizeText(
                    ContextCompat.getColor(binding.root.context, R.color.red),
                    fullPrompt
                )
            // A ratio of "16:9" gives width 16 and height 9 with base dp_240, so the card is
            // dp_240 wide and 9/16 of that tall. "9:16" uses base dp_160 and comes out about 284dp
            // tall. A part that is not a number falls back to 9 for width or 16 for height.
            val ratioParts = ratio.replace(" ", "").split(":")
            val width = ratioParts.getOrNull(0)?.toIntOrNull() ?: 9
            val height = ratioParts.getOrNull(1)?.toIntOrNull() ?: 16
            val baseDimen = if (ratio == "9:16") {
                binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_160)
            } else {
                binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_240)
            }
            // The division is done in float and the result is truncated to whole pixels.
            val cardHeight = (baseDimen * height / width.toFloat()).toInt()
            binding.root.layoutParams = binding.root.layoutParams.apply { this.width = baseDimen }
            binding.ivStoryboard.layoutParams = binding.ivStoryboard.layoutParams.apply {
                this.width = baseDimen
                this.height = cardHeight
            }
            binding.cardStoryboard.layoutParams = binding.cardStoryboard.layoutParams.apply {
                this.height = cardHeight
            }

            // Clearing the load and the drawable keeps a recycled holder from showing the previous
            // row's frame when this item has no URL.
            if (item.videoURL.isNullOrBlank()) {
                Glide.with(binding.root).clear(binding.ivStoryboard)
                binding.ivStoryboard.setImageDrawable(null)
            } else {
                // Glide decodes a single frame at time 0 from the video URL as a bitmap.
                Glide.with(binding.root)
                    .asBitmap().load(item.videoURL)
                    .apply(RequestOptions().frame(0L).set(VideoDecoder.FRAME_OPTION, 2))
                    .into(binding.ivStoryboard)
            }
            when {
                // The branches are checked in order, so a loading item shows the loading animation
                // even if it is also not ready. Exactly one state results: mask with loading, mask
                // with retry, or no mask.
                item.isLoading -> {
                    binding.viewStoryboardMask.isVisible = true
                    binding.auroraStoryboardLoading.isVisible = true
                    binding.auroraStoryboardLoading.setAnimating(true)
                    binding.layoutRetry.isVisible = false
                }

                !VideoTaskViewHolder.isVideoReady(item) -> {
                    binding.viewStoryboardMask.isVisible = true
                    binding.auroraStoryboardLoading.isVisible = false
                    binding.auroraStoryboardLoading.setAnimating(false)
                    binding.layoutRetry.isVisible = true
                    binding.tvRetryTip.apply {
                        // The tip shows the prompt-policy text only when the item's error equals
                        // that localized text; otherwise it shows the generic failure text.
                        text = StoryboardImageUtils.policyFailedMessage(
                            context,
                            listOf(item.error)
                        )
                    }
                }

                else -> {
                    binding.viewStoryboardMask.isVisible = false
                    binding.auroraStoryboardLoading.isVisible = false
                    binding.auroraStoryboardLoading.setAnimating(false)
                    binding.layoutRetry.isVisible = false
                }
            }

            // Download is shown and enabled only for a finished, ready item, and the same flag is
            // passed to its listener.
            val ReadyNeed = !item.isLoading && VideoTaskViewHolder.isVideoReady(item)
            binding.ivDownload.isVisible = ReadyNeed
            binding.ivDownload.isEnabled = ReadyNeed
            binding.ivDownload.alpha = if (ReadyNeed) 1f else 0.5f
            binding.ivDownload.setOnClickListener(
                AgentActionClickListener(
                    3,
                    this,
                    ReadyNeed,
                    adapterDownloadCallback
                )
            )
            // Each bind replaces the card's listener with a new one for this holder and item.
            binding.root.setOnClickListener(
                ResultClickListener(
                    adapterSelectable,
                    this,
                    item,
                    adapterCanRetry,
                    adapterRetryCallback,
                    // The listener reports the clicked position; the item there is handed on.
                    { position: Int -> videos.getOrNull(position)?.let(adapterItemClick) }
                )
            )
            // Retry is allowed only when the adapter permits retries and the item has stopped
            // loading without being ready, which is the case that shows the retry layout.
            val canRetryNeed = adapterCanRetry && !item.isLoading && !VideoTaskViewHolder.isVideoReady(item)
            binding.layoutRetry.isEnabled = canRetryNeed
            binding.layoutRetry.alpha = if (canRetryNeed) 1f else 0.6f
            binding.layoutRetry.setOnClickListener(
                AgentActionClickListener(
                    4,
                    adapterRetryCallback,
                    canRetryNeed,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return VideoTaskViewHolder(
            ItemStoryboardImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(holder as VideoTaskViewHolder) {
            // Stopping the animation here keeps a recycled holder from animating while it is off
            // screen; bind starts it again only for loading items.
            binding.auroraStoryboardLoading.setAnimating(false)
        }
        super.onViewRecycled(holder)
    }
}
