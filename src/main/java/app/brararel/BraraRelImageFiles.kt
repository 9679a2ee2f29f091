package app.brararel

import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * True when the picked image must be converted before upload: a format other than JPEG or PNG, a
 * side outside 300..6000 px (after EXIF rotation) or a file larger than [maxBytes]. A missing or
 * undecodable file gives false; processing then reports it.
 */
fun validateImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long): Boolean =
    ValidateImageFileCoroutine(file, viewModel, maxBytes, null).invokeSuspend(Unit) as Boolean

/** The image ready for upload (the original when nothing had to change), or null if unusable. */
fun processImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long, outputDir: File): File? =
    BraraRelProcessor(file, viewModel, maxBytes, outputDir).process()

/** The same checks for the custom image-to-video screen, which allows larger files. */
object CustomBraraRelUtil {
    // Same checks as the top-level function; the larger limit comes only from the caller's
    // [maxBytes].
    fun validateImageFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long): Boolean =
        app.brararel.validateImageFile(file, viewModel, maxBytes)

    // Same as processImageFile: null when the image can't be used.
    fun processBraraRelFile(file: LocalFileBean, viewModel: ImageToVideoViewModel, maxBytes: Long, outputDir: File): File? =
        processImageFile(file, viewModel, maxBytes, outputDir)
}
