package ralmevex

import android.view.View

class ItemClickHandler(val holder: GenerationViewHolder, val item: GenerationItem, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> holder.onItemClick(item)
            1 -> holder.onItemClick(item)
            2 -> holder.onItemClick(item)
            else -> {
                // Opens the preview over all items that have a video URL.
                val items = holder.adapter.items
                // The index is found in the filtered list, so it matches the position in the
                // preview list, not the adapter position.
                val videoItems = items.filterIsInstance<GenerationItem>()
                val filtered = videoItems.filter { !it.videoUrl.isNullOrBlank() }
                val index = filtered.indexOfFirst { it.stableId == item.stableId }
                if (index != -1) {
                    // URLs are trimmed here, and the blank filter above keeps this list the same
                    // length as filtered, so the index stays valid.
                    val referenceList = filtered.mapNotNull { videoItem ->
                        videoItem.videoUrl?.trim()?.takeIf { str -> str.isNotEmpty() }?.let { str ->
                            ReferenceItem(str, videoItem.aspectRatio)
                        }
                    }
                    holder.adapter.onRetry(referenceList, index)
                }
            }
        }
    }
}
