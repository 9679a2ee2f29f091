/*
 * Shows storyboard images in rows sized from an aspect ratio string, each in a loading, failed or
 * ready state. updateData swaps the list, flags and callbacks in place and lets
 * StoryboardImageUtils decide which rows to notify. Item and download taps report the current
 * position, while retry passes the item itself as captured at bind time.
 */
package app.agent.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemStoryboardImageBinding
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import textstyle.colorizeText

/**
 * 文件描述：分镜图片列表
 */
class StoryboardImageAdapter(
    images: List<StoryboardImageResult>,
    private var ratio: String,
    private var selectable: Boolean,
    private var allowRetry: Boolean,
    private var onDownloadClick: (Int) -> Unit,
    private var onItemClick: (Int) -> Unit,
    private var onRetryClick: (StoryboardImageResult) -> Unit,
) : RecyclerView.Adapter<StoryboardImageViewHolder>() {

    private val items: MutableList<StoryboardImageResult> = images.toMutableList()

    /**
     * Replaces the shown images, the flags and the callbacks of a reused adapter and notifies the
     * changed rows; a flag change redraws every row.
     */
    fun updateData(
        images: List<StoryboardImageResult>,
        ratio: String,
        selectable: Boolean,
        allowRetry: Boolean,
        onDownloadClick: (Int) -> Unit,
        onItemClick: (Int) -> Unit,
        onRetryClick: (StoryboardImageResult) -> Unit,
    ) {
        // The old list is snapshotted before items is cleared in place; without it, old and new
        // would be the same list.
        val old = items.toList()
        // Any change in ratio, selectable or allowRetry is passed on as flagsChanged; changed
        // callbacks are not part of this test.
        val flagsChanged = this.ratio != ratio || this.selectable != selectable || this.allowRetry != allowRetry
        this.ratio = ratio
        this.selectable = selectable
        this.allowRetry = allowRetry
        this.onDownloadClick = onDownloadClick
        this.onItemClick = onItemClick
        this.onRetryClick = onRetryClick
        items.clear()
        items.addAll(images)
        StoryboardImageUtils.notifyListChanges(this, old, ArrayList(items), flagsChanged)
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: StoryboardImageViewHolder, position: Int) {
        val item = items[position]
        val ratio = ratio
        val selectable = selectable
        val allowRetry = allowRetry
        val onDownloadClick = onDownloadClick
        val onItemClick = onItemClick
        val onRetryClick = onRetryClick
        val binding = holder.binding
        binding.tvSceneDesc.text =
            colorizeText(ContextCompat.getColor(binding.root.context, R.color.red), item.prompt)
        // Example: "3 : 4" becomes "3:4" and splits into 3 and 4; a missing or non-numeric part
        // falls back to 9 for width or 16 for height.
        val ratioParts = ratio.replace(" ", "").split(":")
        val widthRatio = ratioParts.getOrNull(0)?.toIntOrNull() ?: 9
        val heightRatio = ratioParts.getOrNull(1)?.toIntOrNull() ?: 16
        // The narrow dp_160 width is used only when the raw string equals "9:16" exactly; any
        // other ratio, including one written with spaces, gets dp_240.
        val imageWidth = if (ratio == "9:16") {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_160)
        } else {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_240)
        }
        // Height keeps the ratio at the chosen width; example: width 480 px with "16:9" gives 9 *
        // 480 / 16 = 270 px, and fractions are truncated.
        val imageHeight = ((heightRatio * imageWidth).toFloat() / widthRatio).toInt()
        binding.root.updateLayoutParams { width = imageWidth }
        binding.ivStoryboard.updateLayoutParams {
            this.width = imageWidth
            height = imageHeight
        }
        binding.cardStoryboard.updateLayoutParams { height = imageHeight }
        // Cancels any pending load for the previous item on this reused view before the branch
        // below decides what to show.
        Glide.with(holder.itemView).clear(binding.ivStoryboard)
        when {
            item.isLoading -> {
                binding.viewStoryboardMask.visibility = View.VISIBLE
                binding.auroraStoryboardLoading.visibility = View.VISIBLE
                binding.auroraStoryboardLoading.setAnimating(true)
                binding.layoutRetry.visibility = View.GONE
                binding.ivDownload.visibility = View.GONE
                binding.ivStoryboard.setImageDrawable(null)
            }

            !item.error.isNullOrBlank() -> {
                binding.viewStoryboardMask.visibility = View.VISIBLE
                binding.auroraStoryboardLoading.visibility = View.GONE
                binding.auroraStoryboardLoading.setAnimating(false)
                binding.layoutRetry.visibility = View.VISIBLE
                binding.tvRetryTip.text =
                    StoryboardImageUtils.policyFailedMessage(binding.tvRetryTip.context, listOf(item.error))
                binding.ivDownload.visibility = View.GONE
                binding.ivStoryboard.setImageDrawable(null)
            }

            else -> {
                binding.viewStoryboardMask.visibility = View.GONE
                binding.auroraStoryboardLoading.visibility = View.GONE
                binding.auroraStoryboardLoading.setAnimating(false)
                binding.layoutRetry.visibility = View.GONE
                // Download appears only for a non-empty imageURL; this list has no remote URL
                // fallback.
                binding.ivDownload.isVisible = !item.imageURL.isNullOrEmpty()
                if (item.imageURL.isNullOrEmpty()) {
                    binding.ivStoryboard.setImageDrawable(null)
                } else {
                    Glide.with(holder.itemView).load(item.imageURL).into(binding.ivStoryboard)
                }
            }
        }

        // A root tap does nothing unless selectable; a settled failed row goes to retry when
        // allowRetry is set and otherwise does nothing, while loading and ready rows reach
        // onItemClick with their current position.
        binding.root.setOnClickListener {
            if (!selectable) return@setOnClickListener
            if (!item.isLoading && !item.error.isNullOrBlank()) {
                if (allowRetry) onRetryClick(item)
                return@setOnClickListener
            }
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onItemClick(adapterPosition)
        }
        val canRetry = allowRetry && !item.isLoading && !item.error.isNullOrBlank()
        binding.layoutRetry.isEnabled = canRetry
        binding.layoutRetry.alpha = if (canRetry) 1f else 0.6f
        binding.layoutRetry.setOnClickListener {
            // Retry receives the item captured at bind time rather than a position.
            if (canRetry) onRetryClick(item)
        }

        // Download is active only for a settled, error-free row with a non-empty imageURL;
        // otherwise it is dimmed to 0.5 and taps are ignored.
        val canDownload = !item.isLoading && item.error.isNullOrBlank() && !item.imageURL.isNullOrEmpty()
        binding.ivDownload.isEnabled = canDownload
        binding.ivDownload.alpha = if (canDownload) 1f else 0.5f
        binding.ivDownload.setOnClickListener {
            if (!canDownload) return@setOnClickListener
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onDownloadClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryboardImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemStoryboardImageBinding.inflate(inflater, parent, false)
        return StoryboardImageViewHolder(binding)
    }

    /**
     * Only the loading animation is stopped here; the Glide request for this view is cleared on
     * its next bind.
     */
    override fun onViewRecycled(holder: StoryboardImageViewHolder) {
        holder.binding.auroraStoryboardLoading.setAnimating(false)
        super.onViewRecycled(holder)
    }
}
