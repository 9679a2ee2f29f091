/*
 * Prepares each reference image and starts its upload. The uploading flag is cleared and the send
 * button refreshed in every outcome. Images missing from the activity's list are skipped. A null
 * or nonexistent prepared file marks that image's upload failed and counts toward a single failure
 * toast. Cancellation is rethrown, while any other exception fails the images that are still
 * unprepared and shows the same toast.
 */
package ralmevex

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import app.util.ToastUtils
import java.util.concurrent.CancellationException

internal suspend fun processReferenceImagesSuspend(
    images: List<ReferenceImage>,
    activity: AIVideoActivity,
) {
    try {
        var failedCount = 0
        try {
            for (image in images) {
                // Images removed from the activity list are skipped and do not count as failures.
                val target = activity.images.find { it.id == image.id } ?: continue
                // Prepares the upload file on the IO dispatcher, limited to 30 MB
                val processedFile = activity.conversationViewModel.prepareUploadFile(
                    target.source,
                    30L * 1024 * 1024,
                    activity.cacheDir,
                )

                if (processedFile != null && processedFile.exists()) {
                    activity.images.find { it.id == image.id }?.let { targetImage ->
                        targetImage.file = processedFile
                        val key = image.id
                        // Any earlier pending state for this id is reset before the new upload
                        // starts, keyed by the image id.
                        activity.generationViewModel.resetPendingUpload(key)
                        activity.generationViewModel.startUpload(activity.applicationContext, processedFile, key)
                        Logger.d(activity.TAG, "Reference image prepared: key=$key, uploadPath=${processedFile.absolutePath}")
                    }
                } else {
                    if (activity.images.find { it.id == image.id } != null) {
                        activity.generationViewModel.failUploadIfPresent(image.id)
                    }
                    failedCount++
                }
            }
            if (failedCount > 0) {
                ToastUtils.showStringResource(activity, R.string.key_ai_video_image_process_failed, false)
            }
        } catch (e: CancellationException) {
            // This is rethrown so that coroutine cancellation is not reported as a processing
            // failure; the finally block still runs.
            throw e
        } catch (e: Exception) {
            Logger.e(activity.TAG, "Reference image processing failed: ${e.message}")
            for (image in images) {
                // Only images whose file was never set are failed, so images already prepared keep
                // their started uploads.
                if (image.file == null && activity.images.isNotEmpty()) {
                    if (activity.images.any { it.id == image.id }) {
                        activity.generationViewModel.failUploadIfPresent(image.id)
                    }
                }
            }
            ToastUtils.showStringResource(activity, R.string.key_ai_video_image_process_failed, false)
        }
    } finally {
        activity.isUploading = false
        activity.updateSendButtonState()
    }
}
