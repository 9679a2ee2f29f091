/*
 * RecyclerView adapter for storyboard image thumbnails, drawn from the list passed in. Each row is
 * sized from ratio and highlighted when its position equals selectedIndex. A row loads its image
 * by URL and shows a mask or a loading animation from the item's state. Changing selectedIndex or
 * ratio does not notify the adapter, so callers must notify it for rows to redraw.
 */
package app.agent

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.ClickRouter
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemStoryboardThumbBinding
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import android.view.LayoutInflater

class StoryboardThumbAdapter2(
    private val items: ArrayList<StoryboardImageResult>,
    private val onItemClick: StoryboardCallback,
    private val onItemLongClick: StoryboardCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The position of the highlighted thumb. Setting it does not redraw any row.
     */
    internal var selectedIndex = 0
    internal var ratio: String = "9:16"

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemStoryboardThumbBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StoryboardThumbViewHolder(binding, onItemClick, onItemLongClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StoryboardThumbViewHolder
        val item = items[position]
        val selected = position == selectedIndex

        // The thumb has a fixed height; its width follows the "w:h" ratio, 9:16 when unparsable.
        val parts = ratio.replace(" ", "").split(":")
        // For example, "16:9" with a 90dp height of 270 px gives 16 * 270 / 9 = 480 px of width.
        // An unparsable part falls back to 9:16, which gives 151 px.
        val widthRatio = parts.getOrNull(0)?.toIntOrNull() ?: 9
        val heightRatio = parts.getOrNull(1)?.toIntOrNull() ?: 16
        val binding = holder.binding
        val thumbHeight = binding.root.resources.getDimensionPixelSize(R.dimen.dp_90)
        val thumbWidth = ((widthRatio * thumbHeight).toFloat() / heightRatio).toInt().coerceAtLeast(1)
        val layoutParams = binding.layoutStoryboardThumbBg.layoutParams
        // The params are reassigned only on a change, which avoids extra layout passes.
        if (layoutParams.width != thumbWidth || layoutParams.height != thumbHeight) {
            layoutParams.width = thumbWidth
            layoutParams.height = thumbHeight
            binding.layoutStoryboardThumbBg.layoutParams = layoutParams
        }
        binding.layoutStoryboardThumbBg.setBackgroundResource(
            if (selected) R.drawable.bg_script_thumb_style_select else 0
        )

        val imageUrl = item.imageURL
        // The URL is kept in the view's tag, so a rebind with the same URL does not reload it. A
        // null or empty URL clears any pending load and the shown image.
        if (binding.ivStoryboardThumb.tag != imageUrl) {
            if (!imageUrl.isNullOrEmpty()) {
                Glide.with(binding.root).load(imageUrl).into(binding.ivStoryboardThumb)
            } else {
                Glide.with(binding.root).clear(binding.ivStoryboardThumb)
                binding.ivStoryboardThumb.setImageDrawable(null)
            }
            binding.ivStoryboardThumb.tag = imageUrl
        }

        val loading = item.isLoading
        // An error counts only when the item is not loading, so a loading item shows the mask with
        // the animation.
        val hasError = !loading && !item.error.isNullOrBlank()
        binding.viewStoryboardThumbMask.visibility = if (loading || hasError) View.VISIBLE else View.GONE
        binding.auroraStoryboardThumbLoading.visibility = if (loading) View.VISIBLE else View.GONE
        binding.auroraStoryboardThumbLoading.setAnimating(loading)
        binding.root.setOnClickListener(ClickRouter(holder, 22))
    }

    /**
     * Stops the loading animation when a row is recycled, so its view does not keep animating.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as StoryboardThumbViewHolder).binding.auroraStoryboardThumbLoading.setAnimating(false)
        super.onViewRecycled(holder)
    }
}
