/*
 * Hides a view holder's loading indicator when a Glide image request ends, on failure or success,
 * but only if the holder still shows the URL the request was made for.
 */
package ralmevex

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressHidingListener(
        val holder: ImagePreviewViewHolder,
        val tag: String
) : RequestListener<Drawable> {

        override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
        ): Boolean {
                // Holders can be rebound to another URL before an older load finishes, so this tag
                // check keeps a stale result from hiding the newer load's indicator.
                if (holder.url == tag) {
                        holder.binding.progressLoading.isVisible = false
                }
                // Returning false leaves the event unhandled, so Glide still runs its usual
                // failure handling on the target.
                return false
        }

        override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
        ): Boolean {
                if (holder.url == tag) {
                        holder.binding.progressLoading.isVisible = false
                }
                return false
        }
}
