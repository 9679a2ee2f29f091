/*
 * Reports an append upload whose returned result could not be used. It fails the task's callback,
 * records an upload error event with code -2001, then cancels the task.
 */
package app.upload

import com.pelnemex.common.oss.data.PutRequestModel
import com.pelnemex.common.oss.helper.OssUtil
import com.melvovan.reccloud.bean.OssAppendResult

class AppendFailureReporter(
    val baseUploadTask: FileUploadTask,
    val result: OssAppendResult?,
    val putRequestModel: PutRequestModel?
) {

    fun report() {
        baseUploadTask.callback?.onFail(-1, "return data error", null, 0, 1)
        // A null result becomes the text "null" here rather than failing.
        val appendFailReason = result.toString()
        val endpoint =
            putRequestModel?.ossConfig?.let { OssUtil.getEndpoint(it) }.orEmpty()
        baseUploadTask.reportUploadError(
            -2001,
            "\u8ffd\u52a0\u4e0a\u4f20\u5931\u8d25\u540c\u6b65\u540e\u7aef\u5931\u8d25",
            appendFailReason,
            endpoint
        )
        baseUploadTask.cancel()
    }
}
