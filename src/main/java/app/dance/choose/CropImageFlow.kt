/*
 * Loads a picked image for cropping on the IO dispatcher and emits two states in order. First
 * comes CropSizeChanged with the bounded image size, then CropBitmap with the decoded bitmap,
 * which may be null. Each state is passed to a CropStateCollector in forwarding mode, which writes
 * it into the fragment's cropStateFlow for rendering. Because the size is emitted first, cutSize
 * is already set when the bitmap state applies the 3:4 ratio.
 */
package app.dance.choose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.ui.page.home.dance.handle.CutSize
import cropstate.CropBitmap
import cropstate.CropSizeChanged
import appstate.AppStateHelper as SettingsHelper
import imageutil.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun CropFragment.cropImageFlow(uri: Uri) {
    flow {
        val context = this@cropImageFlow.requireContext()
        // Reads only the bounds, so no pixel memory is allocated for this size check.
        val imageSize = try {
            context.contentResolver.openInputStream(uri).use { inputStream ->
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(inputStream, null, options)
                options.inJustDecodeBounds = false

                // Scale the longer side down to at most 4096 px, keeping the aspect ratio
                var scaledWidth = options.outWidth
                var scaledHeight = options.outHeight
                // When both sides exceed the limit, the longer side drives the scale. For example,
                // 6000x5000 becomes 4096x3413, using integer division (5000*4096/6000).
                if (scaledWidth > 4096 && scaledHeight > 4096) {
                    if (scaledWidth > scaledHeight) {
                        scaledHeight = (scaledHeight * 4096) / scaledWidth
                        scaledWidth = 4096
                    } else {
                        scaledWidth = (scaledWidth * 4096) / scaledHeight
                        scaledHeight = 4096
                    }
                } else if (scaledWidth > 4096) {
                    scaledHeight = (scaledHeight * 4096) / scaledWidth
                    scaledWidth = 4096
                } else if (scaledHeight > 4096) {
                    scaledWidth = (scaledWidth * 4096) / scaledHeight
                    scaledHeight = 4096
                }
                Size(scaledWidth, scaledHeight)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Size(4096, 4096)
        }

        val width = imageSize.width
        val height = imageSize.height

        // A zero side gives an empty label instead of a size like "0x300px".
        val sizeLabel = if (width != 0 && height != 0) "${width}x${height}px" else ""
        val cutSize = CutSize(width, height, 2, sizeLabel, "原图", 64)
        emit(CropSizeChanged(cutSize))

        // The dimensions reported here choose the decode path: native size, scaled to fit 4096, or
        // a direct decode.
        val options = BitmapUtils.getBitmapOptions(uri, 4096, 4096)
        val bitmap: Bitmap? = if (options != null) {
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outWidth <= 4096 && outHeight <= 4096) {
                BitmapUtils.decodeBitmap(uri, outWidth, outHeight)
            } else if (outWidth > 0 && outHeight > 0) {
                // The ratio keeps the longer side at 4096. For example, 3000x8000 gives ratio
                // 2.667 and a decode at 1536x4096, and a square 5000x5000 takes the first branch
                // and gives 4096x4096.
                val ratio = outHeight * 1.0f / outWidth
                if (ratio >= 1.0f) {
                    BitmapUtils.decodeBitmap(uri, (4096 / ratio).toInt(), 4096)
                } else {
                    BitmapUtils.decodeBitmap(uri, 4096, (4096 * ratio).toInt())
                }
            } else {
                // Decode directly; on failure retry once with a larger sample size
                try {
                    BitmapFactory.decodeStream(
                        SettingsHelper.getContext().contentResolver.openInputStream(uri),
                        null,
                        options
                    )
                } catch (e: Exception) {
                    try {
                        options.inSampleSize++
                        BitmapFactory.decodeStream(
                            SettingsHelper.getContext().contentResolver.openInputStream(uri),
                            null,
                            options
                        )
                    } catch (retryError: Exception) {
                        Logger.e("BitmapUtils", "createLimitSizeBitmap error: ${retryError.message}}")
                        retryError.printStackTrace()
                        null
                    }
                } catch (e: Error) {
                    try {
                        options.inSampleSize++
                        BitmapFactory.decodeStream(
                            SettingsHelper.getContext().contentResolver.openInputStream(uri),
                            null,
                            options
                        )
                    } catch (retryError: Exception) {
                        Logger.e("BitmapUtils", "createLimitSizeBitmap error: ${retryError.message}}")
                        retryError.printStackTrace()
                        null
                    }
                }
            }
        } else {
            // Without options no decode is tried, but a null CropBitmap is still emitted so the
            // screen leaves its loading state.
            null
        }
        emit(CropBitmap(bitmap))
    }.flowOn(Dispatchers.IO).collect(CropStateCollector(this@cropImageFlow, 1))
}
