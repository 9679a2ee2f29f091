package ralmevex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemAiVideoMessageReferenceImageBinding

/**
 * Reference images of one user message in the AI video chat (UserMessageViewHolder's strip). A tap
 * on a row opens the preview of all images of the message at that row's position.
 */
class ReferenceImageAdapter(val onPreviewImages: (List<String>, Int) -> Unit) :
    RecyclerView.Adapter<MessageImageViewHolder>() {

    /**
     * Only submitList changes this list. The click listener reads it at click time, so a tap
     * always sees the current images.
     */
    val images = ArrayList<MessageReferenceImage>()

    /** Replaces the shown images; the list is copied. */
    fun submitList(list: List<MessageReferenceImage>) {
        images.clear()
        images.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageImageViewHolder {
        val holder = MessageImageViewHolder(
            ItemAiVideoMessageReferenceImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        holder.itemView.setOnClickListener {
            // -1 when the holder is no longer bound: a stale position must not reach the preview.
            val pos = holder.bindingAdapterPosition
            // The preview list is rebuilt on each tap in the same order as images, so pos indexes
            // it directly.
            if (pos != -1) onPreviewImages.invoke(images.map { it.previewSource }, pos)
        }
        return holder
    }

    override fun onBindViewHolder(holder: MessageImageViewHolder, position: Int) {
        // The tag holds the same source that this row loads.
        holder.itemView.tag = images[position].glideSource
        Glide.with(holder.binding.ivImage).load(images[position].glideSource).centerCrop().into(holder.binding.ivImage)
    }
}
