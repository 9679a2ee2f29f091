/*
 * Runs one-time setup on a CropImageView after it has been laid out and has a real width and
 * height. In mode 0 it may build a background bitmap from a drawable resource, scaled to cover the
 * view. It then allocates a small offscreen bitmap and canvas at one sixteenth of the view size,
 * refreshes the display and unregisters itself. Any other mode unregisters itself and applies the
 * stored pending bitmap, if there is one.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.ViewTreeObserver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.CropImageView
import kotlin.math.ceil
import kotlin.math.max

class CropLayoutListener(val cropView: CropImageView, val mode: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // The background is built only once, and only when the view asks for it; later
                // passes through this branch skip it because the field is no longer null.
                if (cropView.transparentBackground == null && cropView.showTransparentBackground) {
                    val transparentBitmap =
                        BitmapFactory.decodeResource(
                            cropView.resources,
                            R.drawable.cutout_transparent_background
                        )
                    // Taking the larger ratio makes the image cover the view in both directions.
                    // For example, a 1080x1920 view and a 500x500 bitmap give ratios 2.16 and
                    // 3.84, so the scale is 3.84 and the result is 1920x1920 before clamping.
                    val scaleRatio = max(
                        cropView.width * 1.0f / transparentBitmap.width,
                        cropView.height * 1.0f / transparentBitmap.height
                    )
                    // Each side is clamped to the view. In the example above, the width drops from
                    // 1920 to 1080 and the height stays at 1920.
                    var width = transparentBitmap.width * scaleRatio
                    if (width > cropView.width) {
                        width = cropView.width.toFloat()
                    }
                    var height = transparentBitmap.height * scaleRatio
                    if (height > cropView.height) {
                        height = cropView.height.toFloat()
                    }
                    // A view that has zero size gives zero dimensions here, and createScaledBitmap
                    // rejects non-positive sizes, so this case is logged instead.
                    if (!(width <= 0f) && !(height <= 0f)) {
                        val scaledTransparentBitmap = Bitmap.createScaledBitmap(
                            transparentBitmap, width.toInt(), height.toInt(),
                            true
                        )
                        // Keeps the top-left region, which is never larger than the view.
                        cropView.transparentBackground = Bitmap.createBitmap(
                            scaledTransparentBitmap, 0, 0,
                            if (cropView.width > scaledTransparentBitmap.width) scaledTransparentBitmap.width else cropView.width,
                            if (cropView.height > scaledTransparentBitmap.height) scaledTransparentBitmap.height else cropView.height
                        )
                        transparentBitmap.recycle()
                        scaledTransparentBitmap.recycle()
                        cropView.invalidate()
                    } else {
                        Log.e(
                            "CropImageView",
                            "Invalid bitmap dimensions: width = $width, height = $height"
                        )
                    }
                }

                // One sixteenth of the view in each direction. For example, 1080x1920 gives
                // 67.5x120, which ceil turns into a 68x120 bitmap.
                var rectWidth = cropView.width / 16f
                var rectHeight = cropView.height / 16f
                //特殊情况下，切最小size
                if (rectWidth < 1 || rectHeight < 1) {
                    rectWidth = max(rectWidth, 1f)
                    rectHeight = max(rectHeight, 1f)
                }
                cropView.downscaledBitmap = Bitmap.createBitmap(
                    ceil(rectWidth.toDouble()).toInt(),
                    ceil(rectHeight.toDouble()).toInt(), Bitmap.Config.ARGB_8888
                )
                cropView.downscaledCanvas =
                    BitmapCanvas(cropView.downscaledBitmap!!)

                cropView.refreshDisplay()
                // The listener is removed after the setup, so later layout passes do not repeat
                // it.
                cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

            else -> {
                cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // If no pending bitmap is set, this branch only unregisters the listener.
                cropView.pendingBitmap?.let { cropView.applyBitmap(it) }
            }
        }
    }
}
