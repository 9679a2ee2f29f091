/*
 * Uploads local files one at a time through the OSS uploader and turns each upload result into an
 * uploaded-file reference, and builds a credit-insufficient dialog request from a Bundle of
 * arguments. In uploadImages, each file's upload suspends the coroutine until the continuation
 * passed to the upload callbacks is resumed, and the next file starts only after that. The
 * download, timbre and result callback overrides keep no state.
 */
package app.util4

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.upload.IntelligentCallback
import common.MultiCallback
import app.dialog2.AiTaskRequest
import callback.ResultCallback
import app.util.UploadResult
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import font.download.DownloadCallback
import app.upload.TimbreCallback
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine

class RequestFactory(@JvmField val kind: Int) :
    DownloadCallback,
    TimbreCallback,
    ResultCallback {

    override fun onMessage(what: Int, type: Int, message: String) {
    }

    override fun onError(message: String) {
    }

    override fun onSuccess(t: ResponseTimbre) {
        t.items.isEmpty()
    }

    /**
     * 上传本地文件到OSS，并返回上传后的文件引用列表
     * @param context 上下文
     * @param images 上传文件列表
     * @param onUploadProgress 上传进度回调
     * @return 文件引用列表
     */
    suspend fun uploadImages(
        context: Context,
        images: List<File>,
        onUploadProgress: (Int, Int, Int) -> Unit
    ): List<AIVideoUploadedReference> {
        // Files are handled in list order, so the returned references match the input order. An
        // empty list returns an empty list without any upload. A missing file makes require throw
        // IllegalArgumentException, which stops the remaining uploads.
        return images.mapIndexed { index, localFile ->

            require(localFile.exists()) {
                "Image file does not exist: ${localFile.absolutePath}"
            }

            val applicationContext = context.applicationContext
            val absolutePath = localFile.absolutePath
            val progressListener = androidx.room.support.SwitchLambda(onUploadProgress, index, images, 7)

            val uploadResult = suspendCancellableCoroutine<UploadResult> { continuation ->
                val uploader = OssUploader.getFileBuilder(absolutePath)
                    .setGatewayServicePath("/app/reccloud/v2")
                    .build()

                // Both callbacks receive the same continuation and path. The upload result comes
                // from whichever callback resumes the continuation.
                uploader.start(
                    applicationContext.applicationContext,
                    MultiCallback(absolutePath, continuation, 2, progressListener),
                    IntelligentCallback(9, absolutePath, continuation)
                )
                // Cancelling the calling coroutine also cancels the in-flight upload.
                continuation.invokeOnCancellation {
                    uploader.cancel()
                }
            }
            // Reports each finished file as complete, for example (2, 3, 100) after the second of
            // three files.
            onUploadProgress(index + 1, images.size, 100)

            // Uses resourceId when present and falls back to uniqid.
            val fileId = uploadResult.resourceId ?: uploadResult.uniqid
            // A blank OSS URL is stored as null.
            val url = uploadResult.ossUrl.ifBlank { null }
            AIVideoUploadedReference(fileId, url)
        }
    }

    companion object {
        // Bits 4, 0x10 and 0x40 of [i] leave the title, the tips and the right button text unset.
        @JvmStatic
        fun newCreditInsufficientDialog(
            requiredPoints: Long,
            processorCount: String?,
            l: String?,
            function: String?,
            str1: String?,
            processorListWithHeader: String?,
            str: String?,
            i: Int
        ): AiTaskRequest {
            // For example, i = 0x14 clears both the title and the tips text but keeps the confirm
            // text, because bit 0x40 is not set.
            val p = if ((i and 4) != 0) null else processorCount
            val tips: String? = if ((i and 0x10) != 0) null else l
            val function: String? = if ((i and 0x40) != 0) null else function
            val bundle = Bundle()
            bundle.putLong("pointNeed", requiredPoints)
            // The close button is always hidden, the tips are always shown, and the cancel text is
            // always null, whatever i is.
            bundle.putBoolean("showClose", false)
            bundle.putString("title", p)
            bundle.putBoolean("tipsShow", true)
            bundle.putString("tipsText", tips)
            bundle.putString("cancelText", null)
            bundle.putString("confirmText", function)
            bundle.putString("entryPage", str1)
            bundle.putString("functionName", processorListWithHeader)
            bundle.putString("subFeature", str)
            bundle.putString("triggerReason", "credit_insufficient")
            val aiTaskRequest = AiTaskRequest()
            // The dialog request carries all of these values only through its arguments bundle.
            aiTaskRequest.setArguments(bundle)
            return aiTaskRequest
        }
    }
}
