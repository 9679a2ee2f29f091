/*
 * Receives a Glide-loaded bitmap and sets the holder's image view height so the image keeps its
 * aspect ratio at targetWidth.
 */
package app.dialog2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ResizingImageTarget(private val targetWidth: Int, private val holder: FunctionImageViewHolder) : CustomTarget<Any>() {
    override fun onResourceReady(resource: Any, transition: Transition<in Any?>?) {
        val bitmap: Bitmap = resource as Bitmap
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        if (originalWidth > 0 && originalHeight > 0) {
            val ratio = originalHeight.toFloat() / originalWidth.toFloat()
            // For example, a 1000×500 bitmap with targetWidth 720 gives ratio 0.5 and height 360.
            // A zero dimension skips resizing, but the bitmap is still shown.
            val adjustedHeight = (targetWidth * ratio).toInt()
            val params = holder.imageView.layoutParams
            params.height = adjustedHeight
            holder.imageView.layoutParams = params
        }
        holder.imageView.setImageBitmap(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
