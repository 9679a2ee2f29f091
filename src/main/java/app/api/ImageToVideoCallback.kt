/*
 * Forwards one image-to-video response to a ListenerAdapter. Id 0 casts it to the task-id payload
 * and calls onSuccess. Any other id casts it to a request State, and only State.Error is logged
 * and passed to onError with its status, HTTP code and message.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.zhy.http.okhttp.model.State
import app.textvideo.ListenerAdapter

class ImageToVideoCallback(
    val callback: ListenerAdapter,
    val id: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (id) {
            0 -> {
                val result = p1 as ResponseTVTaskIdCommon
                Log.d("createImageToVideo", result.toString())
                callback.onSuccess(result)
            }

            else -> {
                val state = p1 as State
                // Non-error states are dropped, so the adapter hears nothing for them.
                if (state is State.Error) {
                    val status = state.status
                    Log.e(
                        "createImageToVideo",
                        "status: " + status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                    )
                    val code = state.httpResponseCode
                    callback.onError(status, code, state.errorMessage)
                }
            }
        }
        return Unit
    }
}
