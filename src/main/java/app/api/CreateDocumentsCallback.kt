/*
 * Handles a State delivered to it after the request tagged textSpeechTaskCreateDocuments. An Error
 * is formatted by UrlBuilder.errorCodeInfo and reported to the listener with its HTTP code and
 * message. The request's uniqid, language, truncation flag and title then go to
 * UrlBuilder.appendError, and any other state is ignored.
 */
package app.api

import app.log.UrlBuilder
import app.textspeech.ActionCallback
import com.zhy.http.okhttp.model.State

class CreateDocumentsCallback(
    private val listener: ActionCallback,
    private val uniqid: String,
    private val language: String,
    private val isTruncation: Boolean,
    private val title: String
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as State
        if (response is State.Error) {
            val status = UrlBuilder.errorCodeInfo(
                response,
                StringBuilder("status: "),
                ", code: ",
                ", message: ",
                "textSpeechTaskCreateDocuments"
            )
            listener.onError(status, response.httpResponseCode, response.errorMessage)
            UrlBuilder.appendError(
                StringBuilder("uniqid:$uniqid,language:$language,isTruncation:$isTruncation,title:"),
                title,
                ',',
                "textSpeechTaskCreateDocuments"
            )
        }

        // Unit is returned in every case, because the function type requires a value.
        return Unit
    }
}
