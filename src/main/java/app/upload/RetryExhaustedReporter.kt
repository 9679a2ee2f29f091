/*
 * Reports that an append upload failed repeatedly. It fails the callback, then records an error
 * event with code -2001 carrying the exception text and the endpoint from the OSS config, and
 * cancels the task last.
 */
package app.upload

import com.pelnemex.common.oss.data.PutRequestModel
import com.pelnemex.common.oss.helper.OssUtil

class RetryExhaustedReporter(
    val uploadTask: FileUploadTask,
    val exception: Exception,
    val putRequestModel: PutRequestModel?
) {

    fun report() {
        uploadTask.callback?.onFail(-1, "return data error", null, 0, 1)
        val appendFailReason = exception.toString()
        val endpoint =
            putRequestModel?.ossConfig?.let { OssUtil.getEndpoint(it) }.orEmpty()
        uploadTask.reportUploadError(
            -2001,
            "\u8ffd\u52a0\u4e0a\u4f20\u4e2d\u9014\u91cd\u590d\u591a\u6b21\u5931\u8d25",
            appendFailReason,
            endpoint
        )
        uploadTask.cancel()
    }
}
