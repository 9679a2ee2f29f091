/*
 * Passes the outcome of deleting a VT task to a QuaveNiaResultCallback, using the kind given at
 * construction to choose between the Boolean result path and the error path.
 */
package app.api

import app.log.UrlBuilder
import app.history.QuaveNiaResultCallback
import app.callbacks.Callback2
import com.zhy.http.okhttp.model.State

// kind 0 reports the result, any other kind reports an error state
class DelVTTaskCallback(
    val callback: QuaveNiaResultCallback,
    val kind: Int,
) : Callback2<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // No log line is written on this path, and a null result throws
                // NullPointerException at the !!, so onSuccess only ever receives a non-null
                // Boolean.
                val result = value as Boolean?
                callback.onSuccess(result!!)
            }
            else -> {
                val state = value as State
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "delVTTask")
                    // Errors go to onFailure rather than onError, and non-error states produce no
                    // call.
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
    }
}
