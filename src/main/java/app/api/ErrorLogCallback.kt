/*
 * For a State.Error, builds the status, code and message text through UrlBuilder and hands it with
 * callback to notifyFailure. It then appends copyId, type and the app language and passes the
 * result to appendAndLog. Other states do nothing.
 */
package app.api

import callback.ResultCallback
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder

internal class ErrorLogCallback(
    private val callback: ResultCallback,
    private val copyId: Int,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any argument that is not a State throws ClassCastException here.
        val state = p1 as State
        if (state is State.Error) {
            val builder = StringBuilder("status: ")
            val errorCode = UrlBuilder.errorCodeInfo(state, builder, ", code: ", ", message: ", "getStory")
            val httpResponseCode = state.httpResponseCode
            val errorMessage = state.errorMessage
            val details = UrlBuilder.notifyFailure(errorCode, httpResponseCode, errorMessage, "copyId:", callback)
                .append(copyId)
                .append(",type:")
                .append(type)
                .append(",language:")
            UrlBuilder.appendAndLog(details, TextSpeechApi.APP_LANG ?: "isnull", ',', "getStory")
        }
    }
}
