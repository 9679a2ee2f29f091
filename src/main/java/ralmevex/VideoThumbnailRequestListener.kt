/*
 * A Glide listener on a thumbnail bitmap load. It measures the bitmap's width-to-height ratio,
 * caches that ratio in the adapter's holderStates under the given key and reapplies the holder's
 * layout with it. Both callbacks return false, so Glide still delivers the result to its target as
 * usual.
 */
package ralmevex

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ralmevex.Generation as GenerationItem

internal class VideoThumbnailRequestListener(
    private val holder: GenerationViewHolder,
    private val expectedItem: GenerationItem,
    private val adapter: AiVideoMessageAdapter,
    private val aspectRatio: String
) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val bitmap = resource
        // Skipped when the holder was rebound to another item or the bitmap has zero size; for
        // example, 1920x1080 gives a ratio of about 1.78.
        if (holder.boundMessageId == expectedItem.stableId && bitmap.width > 0 && bitmap.height > 0) {
            (bitmap.width.toFloat() / bitmap.height.toFloat()).takeIf { it.isFinite() && it > 0f }
                ?.let { ratio ->
                    adapter.holderStates[aspectRatio] = ratio
                    val layoutVideoResult = holder.binding.layoutVideoResult
                    // Posted so that the restore runs on the result view's message queue after the
                    // current work.
                    layoutVideoResult.post {
                        holder.adapter.restoreHolderState(holder, expectedItem, ratio, layoutVideoResult)
                    }
                }
        }
        return false
    }
}
