/*
 * Reports the outcome of a batch deletion of VT tasks to a CallbackDispatcher2. The kind given at
 * construction decides whether invoke treats its value as the Boolean result or as a State.
 */
package app.api

import android.util.Log
import app.database.CallbackDispatcher2
import app.log.UrlBuilder
import app.callbacks.Callback2
import com.zhy.http.okhttp.model.State

// kind 0 reports the result, any other kind reports an error state
class BatchDelTasksCallback(
    val callback: CallbackDispatcher2,
    val kind: Int,
) : Callback2<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Boolean
                Log.d("batchDelVTTasks", result.toString())
                callback.onSuccess(result)
            }
            else -> {
                val state = value as State
                // A non-error State is dropped without calling the dispatcher, and an error is
                // reported with the batchDelVTTasks label.
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "batchDelVTTasks")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
    }
}
