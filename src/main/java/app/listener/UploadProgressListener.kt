package app.listener

import app.upload.FileUploadTask
import com.pelnemex.common.oss.data.ResultData
import com.pelnemex.common.oss.upload.ProgressHandler

/**
 * OSS progress of a one-shot file upload (kind 26, NormalUploadCoroutine): the byte progress of the
 * single file becomes the task's fraction (0..1) and goes to its callback. Success and failure of
 * the batch are read from the results that OssUploader.start returns, so they are only logged here.
 */
class UploadProgressListener(private val task: FileUploadTask, private val kind: Int) : ProgressHandler {

    override fun onProgress(index: Int, current: Long, total: Long) {
        // A zero or unknown total, or a cancelled task, leaves progress as it was. This also keeps
        // a NaN or infinite fraction out.
        if (total <= 0L || task.cancelled) return
        // Example: 512 of 2048 bytes gives 0.25. index is ignored, since only one file is
        // uploaded.
        val fraction = current.toFloat() / total
        task.progress = fraction
        task.callback?.onProgress(fraction)
    }

    override fun onSuccess(index: Int, resultData: ResultData?) {
        com.pelnemex.common.logger.Logger.d("RecFileUploadTask", "oss upload success kind:$kind index:$index")
    }

    override fun onFailure(index: Int, clientExcepMsg: String?) {
        com.pelnemex.common.logger.Logger.d("RecFileUploadTask", "oss upload failure kind:$kind index:$index $clientExcepMsg")
    }
}
