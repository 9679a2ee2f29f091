/*
 * Adapts one style-photo response to a ListenerAdapter. Id 0 casts it to ResponseTVStyle and
 * reports success. Any other id casts it to a request State. Only State.Error is logged and passed
 * to onRequestFailed with its status, HTTP code and message, and after that callback the current
 * TextVideoApi language is logged as well.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.textvideo.ResponseTVStyle
import com.zhy.http.okhttp.model.State
import app.listeners.ListenerAdapter

/**
 * Adapts one response to ListenerAdapter. Id 0 expects the style payload, and any other id
 * expects a request State.
 */
class StylePhotoCallback(
    val callback: ListenerAdapter,
    val id: Int
) : (Any?) -> Any {

    override fun invoke(response: Any?): Any {
        when (id) {
            0 -> {
                val result = response as ResponseTVStyle
                Log.d("getTimbre", result.toString())
                callback.onSuccess(result)
            }

            else -> {
                val state = response as State
                // Non-error states produce no callback.
                if (state is State.Error) {
                    val status = state.status
                    Log.e(
                        "getStylePhoto",
                        "status: " + status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                    )
                    val code = state.httpResponseCode
                    callback.onRequestFailed(status, code, state.errorMessage)

                    // A null language is written as "isnull", so the log line always shows which
                    // case applied.
                    val languageMessage = "language:" + (TextVideoApi.language ?: "isnull") + ","
                    Log.e("getStylePhoto", languageMessage)
                }

            }
        }
        return Unit
    }
}
