// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// The onClick branches of ralmevex.ItemClickHandler moved verbatim. No file constructs this class
// (the only ItemClickHandler( call, in app/agent/ScriptEditDialog.kt, builds app.agent's class of
// the same name). The branches call GenerationViewHolder members (onItemClick, adapter) and
// GenerationItem fields (videoUrl, aspectRatio) that exist nowhere.
package ralmevex

        /**
         * Modes 0 to 2 all pass the item to onItemClick. Any other mode opens the video preview.
         */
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
                // The item is matched by stableId, not by identity.
                val index = filtered.indexOfFirst { it.stableId == item.stableId }
                // The index is -1 when the clicked item has no video URL, and then nothing opens.
                if (index != -1) {
                    // URLs are trimmed here, and the blank filter above keeps this list the same
                    // length as filtered, so the index stays valid.
                    val referenceList = filtered.mapNotNull { videoItem ->
                        videoItem.videoUrl?.trim()?.takeIf { str -> str.isNotEmpty() }?.let { str ->
                            ReferenceItem(str, videoItem.aspectRatio)
                        }
                    }
                    // The list and the index passed here refer to the same filtered order.
                    holder.adapter.onRetry(referenceList, index)
                }
            }
        }
