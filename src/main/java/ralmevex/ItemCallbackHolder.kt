/*
 * Shows selected images in a RecyclerView, always followed by one trailing "add image" cell. The
 * caller mutates selectedImages and selectionLimit and notifies the adapter itself. Clicks are
 * reported back through the constructor callbacks using the item's adapter position at click time.
 * Partial rebinds that carry PAYLOAD_IMAGE_CHANGED refresh only the upload state, so the loaded
 * image and click listeners stay in place.
 */
package ralmevex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ItemAiVideoAddImageBinding
import com.melvovan.reccloud.databinding.ItemAiVideoSelectedImageBinding

class ItemCallbackHolder(
    val maxImageCount: Int,
    val onAddClickListener: () -> Unit,
    /** Opens the image at the given position. */
    val onImageClickListener: (Int) -> Unit,
    /** Removes the image at the given position. */
    val onRemoveClickListener: (Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list: positions 0 until size map to its items, in order.
     */
    val selectedImages = ArrayList<AIVideoSelectedImageUiModel>()
    /**
     * Starts at maxImageCount and can be changed later. It only affects the add cell's counter
     * text and dimming, not whether clicks go through.
     */
    var selectionLimit: Int = maxImageCount

    /** Retries the upload of the image at the given position; set by the screen that can retry. */
    var onReUploadListener: ((Int) -> Unit)? = null

    // View type 2 is the trailing "add image" item, 1 is a selected image
    override fun getItemViewType(position: Int): Int {
        // The add cell sits at index size; with 3 images, positions 0 to 2 are type 1 and position
        // 3 is type 2.
        return if (position == selectedImages.size) {
            2
        } else {
            1
        }
    }
    /**
     * The extra item is the add cell, so an empty list still shows one item.
     */
    override fun getItemCount(): Int = selectedImages.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val binding = ItemAiVideoAddImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return AddImageViewHolder(this, binding)
        }

        val binding = ItemAiVideoSelectedImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ItemHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemHolder -> {
                val item = selectedImages[position]
                val binding = holder.binding
                Glide.with(binding.ivImage)
                    .load(item.file)
                    .centerCrop()
                    .into(binding.ivImage)
                // The label is numbered from 1, so position 0 shows index 1.
                binding.tvReferenceLabel.text = binding.root.context.getString(
                    R.string.key_ai_video_image_index,
                    position + 1,
                )
                holder.bind(item.uploadState)
                binding.ivImage.setOnClickListener {
                    // The position is read when the click happens, not captured at bind, so items
                    // that have shifted report their current index. Clicks on a holder with
                    // NO_POSITION are dropped.
                    val current = holder.bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) onImageClickListener(current)
                }
                binding.layoutRemove.setOnClickListener {
                    val current = holder.bindingAdapterPosition
                    if (current != RecyclerView.NO_POSITION) onRemoveClickListener(current)
                }
            }

            is AddImageViewHolder -> {
                val currentCount = selectedImages.size
                val maxCount = selectionLimit
                // For example, 4 images with a limit of 4 reaches the limit and dims the cell, but
                // a click still calls onAddClickListener.
                val limitReached = currentCount >= maxCount
                val binding = holder.binding
                binding.tvAction.text = binding.root.context.getString(
                    R.string.key_ai_video_image_count,
                    currentCount,
                    maxCount,
                )
                // 如果达到上限，添加透明度效果
                binding.root.alpha = if (limitReached) 0.65f else 1f
                binding.root.setOnClickListener { onAddClickListener() }
            }
        }
    }
	
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ItemHolder) {

            val binding = holder.binding

            // Cancels any pending load and releases the image before the holder is reused.
            Glide.with(binding.ivImage)
                .clear(binding.ivImage)

        }

        super.onViewRecycled(holder)
    }

    /**
     * The payload marker is a plain Any, so contains matches only that exact instance. Without the
     * marker, the call falls back to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) { if (holder is ItemHolder && payloads.contains(PAYLOAD_IMAGE_CHANGED)) { holder.bind(selectedImages[position].uploadState) } else { onBindViewHolder(holder, position) } } companion object { @JvmField val PAYLOAD_IMAGE_CHANGED = Any() }
}
