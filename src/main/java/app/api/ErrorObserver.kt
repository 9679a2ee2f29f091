package app.api

import com.zhy.http.okhttp.model.State

/**
 * Failure side of a LiveData request: a [State.Error] posted to the request's error LiveData is
 * reported to [callback]'s onError with its status, HTTP code and message; [key] (the file or
 * note id of the request) is only logged. Other states (loading, done) are ignored.
 */
class ErrorObserver(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val key: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any value that is not a State.Error, including null, returns here without a callback.
        val error = value as? State.Error ?: return Unit
        android.util.Log.d("ErrorObserver", "kind $kind, $key: status ${error.status}, code ${error.httpResponseCode}")
        val message = error.errorMessage
        // A callback of neither ResultCallback type is skipped, so the error is only logged.
        when (val target = callback) {
            is app.callback.ResultCallback<*> -> target.onError(error.status, error.httpResponseCode, message)
            is callback.ResultCallback -> target.onError(error.status, error.httpResponseCode, message)
        }
        return Unit
    }
}
