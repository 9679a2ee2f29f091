/*
 * Shows reference images as tiles, each labelled with an at sign and the item's label. Each image
 * is loaded center-cropped with Glide, and a tapped tile reports its item through the callback.
 */
package ralmevex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melvovan.reccloud.databinding.ItemAiVideoImageReferenceBinding

class ReferenceImageAdapter2(
    references: ArrayList<AIVideoImageReferenceUiModel>,
    private val callback: (AIVideoImageReferenceUiModel) -> Unit
) : RecyclerView.Adapter<ReferenceImageViewHolder>() {

    /**
     * toMutableList copies the list, so later changes to the caller's ArrayList do not reach the
     * adapter.
     */
    private val items = references.toMutableList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferenceImageViewHolder {
        val binding = ItemAiVideoImageReferenceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReferenceImageViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ReferenceImageViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // A label of Image1 is shown as @Image1.
        binding.tvLabel.text = "@${item.label}"
        Glide.with(binding.ivImage)
            .load(item.file)
            .centerCrop()
            .into(binding.ivImage)
        // The listener is replaced on every bind and captures this position's item, so a reused
        // view reports its current item.
        binding.root.setOnClickListener {
            callback(item)
        }
    }

    override fun onViewRecycled(holder: ReferenceImageViewHolder) {
        val binding = holder.binding
        // Clearing the request on recycle stops an older load from completing into the reused
        // view.
        Glide.with(binding.ivImage).clear(binding.ivImage)
        super.onViewRecycled(holder)
    }

}
