/*
 * Glide listener for bitmap loads that only logs the current time at debug level once a resource
 * is ready. Both methods return false, so Glide still delivers the bitmap or the failure to the
 * target in its usual way.
 */
package app.dialog2

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.utils.Log

class GlideLoadListener2 : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        Log.d(
            "Glide-onResourceReady",
            System.currentTimeMillis().toString()
        )
        return false
    }
}
