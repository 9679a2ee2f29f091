/*
 * Handles the request state of a text-to-speech note creation. On a State.Error it passes the
 * status text, HTTP code and message to CallbackDispatcher.onFailure, then hands
 * UrlBuilder.appendTail a description of the request's inputs. All other states do nothing.
 */
package app.api

import app.log.UrlBuilder
import app.textvideo.CallbackDispatcher
import kotlin.jvm.functions.Function1 as Callback2
import com.zhy.http.okhttp.model.State

class TextSpeechNoteCallback(
    private val callback: CallbackDispatcher,
    private val taskId: String?,
    private val language: String?,
    private val selectType: Int,
    private val reference_type: Int?,
    private val reference: String?,
    private val content: String?
) : Callback2<Any, Any> {
    override fun invoke(o1: Any): Any {

        val state: State = o1 as State
        if (state is State.Error) {
            val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "textSpeechNoteCreate")
            callback.onFailure(status, state.httpResponseCode, state.errorMessage)
            // A null language, reference_type or reference prints as isnull, while taskId is
            // appended as is and content is passed separately. For example, taskId t1, language
            // null and selectType 2 give taskId:t1,language:isnull,selectType:2,…
            UrlBuilder.appendTail(
                StringBuilder().append("taskId:").append(taskId).append(",language:")
                    .append(
                        language ?: "isnull"
                    ).append(",selectType:").append(selectType).append(",reference_type:")
                    .append(
                        reference_type
                            ?: "isnull"
                    ).append(",reference:").append(reference ?: "isnull").append(",content:"),
                content, ',', "textSpeechNoteCreate"
            )
        }
        return Unit

    }
}
