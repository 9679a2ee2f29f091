package imageutil

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import appstate.AppStateHelper
import com.pelnemex.common.logger.Logger

/**
 * Decoding of picked images (content URIs) within a size limit.
 */
object BitmapUtils {

    private const val TAG = "BitmapUtils"

    /**
     * Reads only the bounds of [uri] and returns options whose inSampleSize keeps the decoded
     * image at or above reqWidth x reqHeight; null if the image cannot be read.
     */
    @JvmStatic
    fun getBitmapOptions(uri: Uri, reqWidth: Int, reqHeight: Int): BitmapFactory.Options? {
        return try {
            // Bounds-only pass: fills outWidth and outHeight without allocating any pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            AppStateHelper.getContext().contentResolver.openInputStream(uri).use { input ->
                if (input == null) return null
                BitmapFactory.decodeStream(input, null, options)
            }
            // A size of zero or less means BitmapFactory could not read the stream as an image.
            if (options.outWidth <= 0 || options.outHeight <= 0) return null
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            options
        } catch (e: Exception) {
            Logger.e(TAG, "getBitmapOptions error: ${e.message}")
            null
        }
    }

    /**
     * Decodes [uri] and scales it to exactly width x height; null if decoding fails.
     */
    @JvmStatic
    fun decodeBitmap(uri: Uri, width: Int, height: Int): Bitmap? {
        // createScaledBitmap rejects sizes of zero or less, so such targets return null before any
        // reading.
        if (width <= 0 || height <= 0) return null
        val options = getBitmapOptions(uri, width, height) ?: return null
        return try {
            // A second stream is opened because the bounds pass used up the first one.
            val decoded = AppStateHelper.getContext().contentResolver.openInputStream(uri).use { input ->
                if (input == null) null else BitmapFactory.decodeStream(input, null, options)
            } ?: return null
            if (decoded.width == width && decoded.height == height) {
                decoded
            } else {
                val scaled = Bitmap.createScaledBitmap(decoded, width, height, true)
                // createScaledBitmap can return the source itself, so the source is recycled only
                // when a new bitmap was made.
                if (scaled !== decoded) decoded.recycle()
                scaled
            }
        } catch (e: Exception) {
            Logger.e(TAG, "decodeBitmap error: ${e.message}")
            null
        } catch (e: OutOfMemoryError) {
            Logger.e(TAG, "decodeBitmap out of memory: ${e.message}")
            null
        }
    }

    /** Largest power of two that keeps both sides at or above the requested size. */
    private fun sampleSize(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        var sample = 1
        if (reqWidth <= 0 || reqHeight <= 0) return sample
        val halfW = width / 2
        val halfH = height / 2
        // Example: 4000x3000 with a request of 1000x750 gives halves of 2000x1500; sample 1 and 2
        // pass and 4 fails, so 4 is returned and the decode is 1000x750.
        while (halfW / sample >= reqWidth && halfH / sample >= reqHeight) sample *= 2
        return sample
    }
}
