package app.brararel

import android.graphics.BitmapFactory
import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * True when the picked image must be converted before upload: a format other than JPEG or PNG, a
 * side outside 300..6000 px (after EXIF rotation) or a file larger than [maxBytes]. A missing or
 * undecodable file gives false; processing then reports it.
 */
fun validateImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long): Boolean {
    return try {
        val image = File(file.filePath)
        if (!image.exists()) return false
        val format = viewModel.getImageFormat(image)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(image.absolutePath, options)
        var width = options.outWidth
        var height = options.outHeight
        if (width <= 0 || height <= 0) return false
        val rotation = viewModel.getExifRotation(image)
        if (rotation == 90 || rotation == 270) {
            val swap = width; width = height; height = swap
        }
        val longSide = maxOf(width, height)
        val shortSide = minOf(width, height)
        format != "JPEG" && format != "PNG" || shortSide < 300 || longSide > 6000 || image.length() > maxBytes
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** The image ready for upload (the original when nothing had to change), or null if unusable. */
fun processImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long, outputDir: File): File? =
    BraraRelProcessor(file, viewModel, maxBytes, outputDir).process()

/** The same checks for the custom image-to-video screen, which allows larger files. */
object CustomBraraRelUtil {
    fun validateImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long): Boolean =
        app.brararel.validateImageFile(file, viewModel, maxBytes)

    fun processBraraRelFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long, outputDir: File): File? =
        processImageFile(file, viewModel, maxBytes, outputDir)
}
