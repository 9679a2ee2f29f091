/*
 * Reports the outcome of one Glide image load back to an ImageCardAdapter. Both callbacks pass the
 * row position, the holder's page image and a success flag to the adapter's listener, and skip the
 * call when that listener is null. Each instance is tied to one position and holder, so one is
 * built per load.
 */
package app.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    val adapter: ImageCardAdapter,
    val position: Int,
    val viewHolder: ImageCardHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        adapter.listener?.invoke(position, viewHolder.pageImage, false)

        // Returning false lets Glide go on to handle the failure on the target itself, such as
        // showing an error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        adapter.listener?.invoke(position, viewHolder.pageImage, true)
        // Returning false lets Glide still put the drawable into the target after this listener
        // has run.
        return false
    }
}
