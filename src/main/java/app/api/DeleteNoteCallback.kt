/*
 * One class serves two roles, chosen by kind. For kind 0 it receives a State and reports only an
 * Error to the listener, tagged delNote. For any other kind it receives the Boolean outcome, logs
 * it under delNote and passes it to onSuccess.
 */
package app.api

import android.util.Log
import app.database.DispatchCallback
import app.log.UrlBuilder
import com.zhy.http.okhttp.model.State

class DeleteNoteCallback(
    private val listener: DispatchCallback,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val response = p1 as State
                if (response is State.Error) {
                    val status = UrlBuilder.errorCodeInfo(
                        response,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delNote"
                    )
                    listener.onError(status, response.httpResponseCode, response.errorMessage)
                }
                return Unit
            }
            else -> {
                // Every nonzero kind expects p1 to be a Boolean here.
                val response = p1 as Boolean
                Log.d("delNote", response.toString())
                listener.onSuccess(response)
                return Unit
            }
        }
    }
}
