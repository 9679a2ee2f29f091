/*
 * Handles a State from the request tagged reportAiGenerate. On an Error it reports the formatted
 * status, the HTTP code and the message to the listener. It then hands the task id, reason, tags
 * and conversation id to UrlBuilder.appendError, and any other state is ignored.
 */
package app.api

import app.log.UrlBuilder
import callback.AttendSignCallback
import com.zhy.http.okhttp.model.State

class ReportAiGenerateCallback(
    private val listener: AttendSignCallback,
    private val taskId: String?,
    private val reason: String?,
    private val tags: ArrayList<*>,
    private val conversationId: String?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as State
        if (response is State.Error) {
            val status = UrlBuilder.errorCodeInfo(
                response,
                StringBuilder("status: "),
                ", code: ",
                ", message: ",
                "reportAiGenerate"
            )
            listener.onError(status, response.httpResponseCode, response.errorMessage)
            // Null fields are written as placeholder text instead of null, and tags is written
            // with its own toString.
            UrlBuilder.appendError(
                StringBuilder("taskId:${taskId ?: "isNUll"},reason:${reason ?: "isNUll"},tags:${tags.toString()},conversationId:"),
                conversationId ?: "isnull",
                ',',
                "reportAiGenerate"
            )
        }

        return Unit
    }
}
