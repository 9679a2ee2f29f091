package app.welvimex

import app.util.UploadResultParser
import com.melvovan.reccloud.bean.LocalFileBean
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.CompleteHandler
import com.pelnemex.common.oss.upload.ProgressHandler
import kotlinx.coroutines.CompletableDeferred

/**
 * Listener of the source-video upload that QuaveRioActivity starts as soon as a video is picked
 * (LambdaDispatcher kind 19). It completes [deferred] with the uploaded uniqid (or fails it) and
 * posts the upload state to the view model; results of an upload whose [seq] is no longer the view
 * model's current upload sequence only settle their own deferred.
 */
class SourceUploadCallback(
    private val seq: Int,
    private val viewModel: QuaveRioViewModel,
    private val deferred: CompletableDeferred<String>,
    private val file: LocalFileBean,
) : ProgressHandler, CompleteHandler {

    private val path: String = file.filePath

    /**
     * Once the view model's sequence differs from seq, this upload no longer touches its state.
     */
    private fun isCurrent(): Boolean = viewModel.uploadSeq == seq

    override fun onProgress(index: Int, current: Long, total: Long) {
        // An unknown total is skipped, which also avoids a division by zero. Example: 3 MB of 8 MB
        // gives 300 / 8 = 37.
        if (total <= 0 || !isCurrent()) return
        val progress = (current * 100 / total).toInt().coerceIn(0, 100)
        viewModel.uploadState.postValue(UploadingResult(path, progress))
    }

    override fun onSuccess(index: Int, resultData: ResultData?) {
        val result = UploadResultParser.parseResult(resultData)
        // A blank uniqid is treated as a failed upload, as in QuaveRioViewModel.uploadToOss.
        val uniqid = result.uniqid?.ifBlank { null }
        if (uniqid == null) {
            // Returns before the file fields are touched, so a failed upload stores nothing on the
            // file.
            fail("upload oss uniqid empty")
            return
        }
        // Stored on the file too, so a later pick of the same file skips the upload.
        file.ossUrl = result.ossUrl
        file.aliUniqidTemp = uniqid
        if (isCurrent()) {
            viewModel.uploadId = uniqid
            // The upload is over, so the view model no longer holds its uploader.
            viewModel.uploader = null
            viewModel.uploadState.postValue(SuccessResult(path, result.ossUrl ?: ""))
        }
        // Completed even for a stale upload, so whoever awaits this deferred still gets the id.
        deferred.complete(uniqid)
    }

    override fun onFailure(index: Int, clientExcepMsg: String?) = fail(clientExcepMsg)

    /**
     * Results arrive through onSuccess, onFailure and onError instead.
     */
    override fun onComplete() {}

    override fun onError(errorCode: Int, errorMsg: String?) = fail(errorMsg)

    private fun fail(message: String?) {
        // Fails the deferred whether or not this upload is current. A deferred that has already
        // completed ignores it.
        deferred.completeExceptionally(IllegalStateException(message))
        if (isCurrent()) {
            viewModel.uploader = null
            viewModel.uploadState.postValue(FailedResult(path, message ?: ""))
        }
    }
}
