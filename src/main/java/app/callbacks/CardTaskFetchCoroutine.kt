/*
 * Requests the card summary for the given task type and id and casts the reply to STTCardTaskResp.
 * Any exception, including a failed cast, is caught and printed.
 */
package app.callbacks

import app.api.RealtimeSttApi
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskResp

internal suspend fun fetchCardTask(taskType: Int, taskId: String) {
    try {
        val resp = RealtimeSttApi.instance
            .fetchCardSummary(taskType, taskId) as STTCardTaskResp
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
