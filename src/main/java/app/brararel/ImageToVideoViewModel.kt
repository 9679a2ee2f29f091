package app.brararel

import android.content.Context
import android.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.VipManager
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.VideoExampleItem
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * Image-to-video generation state: the picked image is normalised (BraraRelProcessor), uploaded
 * to OSS (BraraRelUploadTask) and the generation request is sent with the uploaded resource id.
 * Upload and request callbacks post their results into the LiveData below.
 */
class ImageToVideoViewModel : ViewModel() {
    /** True while processing, uploading or requesting. */
    @JvmField
    val loading = MutableLiveData<Boolean>()

    /** Overall progress 0..100; the upload covers 0..90. */
    @JvmField
    val progress = MutableLiveData<Float>()

    /** Final status of the last request. */
    @JvmField
    val preview = MutableLiveData<GenerationStatus>()

    /** Error code of the last failure (negative codes are local upload failures). */
    @JvmField
    val items = MutableLiveData<Int>()

    /** Error message of the last failure. */
    @JvmField
    val selected = MutableLiveData<String>()

    /** Text of the current step, shown by the loading dialog. */
    @JvmField
    val state = MutableLiveData<String>()

    /** Task id of a created generation task. */
    @JvmField
    val generatingSuccessLive = MutableLiveData<String>()

    /**
     * These three getters return the same LiveData objects as preview, items and selected.
     * Observing either name sees the same values.
     */
    val statusLive: MutableLiveData<GenerationStatus> get() = preview
    val statusCodeLive: MutableLiveData<Int> get() = items
    val messageLive: MutableLiveData<String> get() = selected

    /** Template flow: the image replaces the template's picture, the template sets the rest. */
    fun processLocalFile(context: Context, localFile: LocalFileBean, example: VideoExampleItem) {
        // The template flow always keeps the watermark and always asks for 5 seconds. Only
        // resolution, aspect ratio and prompt come from the template.
        start(context, localFile, example, example.resolution, example.aspect_ratio, true, 5, example.prompt)
    }

    /** Custom flow: the user's prompt and settings. */
    fun processLocalFile(
        context: Context,
        localFileBean: LocalFileBean,
        text: String,
        resolution: Int,
        aspectRatio: Int,
        keepWatermark: Boolean,
        durationSeconds: Int,
        withSound: Boolean,
    ) {
        Logger.d(TAG, "processLocalFile sound=$withSound")
        start(context, localFileBean, null, resolution, aspectRatio, keepWatermark, durationSeconds, text)
    }

    private fun start(
        context: Context,
        bean: LocalFileBean,
        example: VideoExampleItem?,
        quality: Int,
        ratio: Int,
        watermark: Boolean,
        duration: Int,
        prompt: String,
    ) {
        // The coroutine keeps only the application context, because it can outlive the screen that
        // started it.
        val appContext = context.applicationContext
        // The previous error code and message are cleared before a new run, so observers never
        // pair an old failure with the new attempt. setValue must run on the main thread, so start
        // has to be called from it.
        items.value = null
        selected.value = null
        loading.value = true
        progress.value = 0f
        viewModelScope.launch {
            val outputDir = File(appContext.cacheDir, "brararel").apply { mkdirs() }
            val file = withContext(Dispatchers.IO) {
                BraraRelProcessor(bean, this@ImageToVideoViewModel, MAX_FILE_BYTES, outputDir).process()
            }
            // The upload never starts on this path, so loading has to be turned off here. CHECK is
            // the status for a picture that could not be processed.
            if (file == null || !file.exists()) {
                loading.value = false
                preview.value = GenerationStatus.CHECK
                return@launch
            }
            // Upload progress and results reach the LiveData through the view model passed to the
            // task.
            withContext(Dispatchers.IO) {
                BraraRelUploadTask(
                    file, appContext, this@ImageToVideoViewModel, example, duration, ratio,
                    watermark, quality, VipManager.isVip, prompt, null
                ).invokeSuspend(Unit)
            }
        }
    }

    /**
     * Prepares [source] for upload as a reference image (size, byte count at most [maxBytes] and
     * format, as for image-to-video) on the IO dispatcher; the processed copy goes under
     * [cacheDir]/brararel. Null when the picture cannot be read or processed.
     */
    suspend fun prepareUploadFile(source: LocalFileBean, maxBytes: Long, cacheDir: File): File? =
        withContext(Dispatchers.IO) {
            val outputDir = File(cacheDir, "brararel").apply { mkdirs() }
            BraraRelProcessor(source, this@ImageToVideoViewModel, maxBytes, outputDir).process()
        }

    /** Real format from the file header, whatever the extension says. */
    fun getImageFormat(file: File): String {
        // Twelve bytes are enough for the longest check, the WEBP tag at offsets 8 to 11.
        val head = ByteArray(12)
        val read = try {
            // A file that cannot be opened counts as -1 bytes read. An empty file also yields -1,
            // so both end as UNKNOWN.
            FileInputStream(file).use { it.read(head) }
        } catch (e: Exception) {
            -1
        }
        // Four bytes are needed for the PNG check. Shorter files are not matched at all.
        if (read < 4) return "UNKNOWN"
        // Bytes are signed in Kotlin, so masking is needed to compare them with 0xFF. For example,
        // the byte 0xD8 is -40 before the mask and 216 after it.
        fun at(i: Int) = head[i].toInt() and 0xFF
        return when {
            at(0) == 0xFF && at(1) == 0xD8 && at(2) == 0xFF -> "JPEG"
            at(0) == 0x89 && at(1) == 0x50 && at(2) == 0x4E && at(3) == 0x47 -> "PNG"
            at(0) == 'G'.code && at(1) == 'I'.code && at(2) == 'F'.code -> "GIF"
            at(0) == 'B'.code && at(1) == 'M'.code -> "BMP"
            // The length guard keeps the offset 4 to 11 checks from reading leftover zero bytes of
            // the buffer.
            read >= 12 && String(head, 0, 4) == "RIFF" && String(head, 8, 4) == "WEBP" -> "WEBP"
            // Any header with "ftyp" at offset 4 is reported as HEIF. The brand after it is not
            // checked.
            read >= 12 && String(head, 4, 4) == "ftyp" -> "HEIF"
            else -> "UNKNOWN"
        }
    }

    /** Rotation in degrees stored in the EXIF orientation tag, 0 when there is none. */
    fun getExifRotation(file: File): Int = try {
        // A missing orientation tag falls back to NORMAL, which maps to 0.
        when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            // Transpose and transverse are mirrored as well as rotated. Only their rotation is
            // returned.
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> 270
            else -> 0
        }
    } catch (e: Exception) {
        // Formats without EXIF and unreadable files both give 0 instead of throwing.
        0
    }

    companion object {
        private const val TAG = "BraraRelViewModel"
        /**
         * 8 × 1024 × 1024 = 8388608 bytes, the 8 MiB limit for the processed image.
         */
        const val MAX_FILE_BYTES = 8388608L

        /**
         * These static forms take the view model explicitly, for callers that pass it in.
         */
        @JvmStatic
        fun getImageFormat(viewModel: ImageToVideoViewModel, file: File): String = viewModel.getImageFormat(file)

        @JvmStatic
        fun getExifRotation(viewModel: ImageToVideoViewModel, file: File): Int = viewModel.getExifRotation(file)
    }
}
