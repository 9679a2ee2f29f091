/*
 * Turns an upload exception into a failure. It fails the task's callback, records an error event
 * with code -2001 carrying the exception text and endpoint, and then cancels the task, which also
 * cancels its uploader.
 */
package app.upload

import com.pelnemex.common.oss.data.PutRequestModel
import com.pelnemex.common.oss.helper.OssUtil

class UploadFailureReporter(
    val baseUploadTask: FileUploadTask,
    val exception: Exception,
    val putRequestModel: PutRequestModel?
) {

    fun report() {
        baseUploadTask.callback?.onFail(-1, "return data error", null, 0, 1)
        val appendFailReason = exception.toString()
        val endpoint =
            if (putRequestModel?.ossConfig != null) OssUtil.getEndpoint(putRequestModel.ossConfig!!) else ""
        baseUploadTask.reportUploadError(
            -2001,
            "\u8ffd\u52a0\u4e0a\u4f20\u5931\u8d25\u540c\u6b65\u540e\u7aef\u5931\u8d25",
            appendFailReason,
            endpoint
        )
        baseUploadTask.cancel()
    }
}
