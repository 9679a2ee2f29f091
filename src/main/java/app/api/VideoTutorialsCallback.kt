/*
 * Routes the outcome of the video-tutorials request to a CallbackDispatcher. Kind 0 casts the
 * value to VideoTutorials, logs it and passes it to onSuccess. Other kinds cast the value to State
 * and report only State.Error to onError, with a formatted status text.
 */
package app.api

import android.util.Log
import kotlin.jvm.functions.Function1 as Callback2
import com.melvovan.reccloud.bean.VideoTutorials
import com.zhy.http.okhttp.model.State
import app.log.UrlBuilder
import app.callback2.CallbackDispatcher

class VideoTutorialsCallback(
    private val callback: CallbackDispatcher,
    private val kind: Int
) : Callback2<Any, Any> {

    override operator fun invoke(state: Any): Any {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything other than
                // VideoTutorials.
                val videoTutorials = state as VideoTutorials
                Log.d("getVideoTutorials", videoTutorials.toString())
                callback.onSuccess(videoTutorials)
                return Unit
            }
        }
        // A value that is not a State throws here, and non-error states simply return Unit.
        val state2 = state as State
        if (state2 is State.Error) {
            val error = state2
            callback.onError(
                UrlBuilder.appendErrorInfo(
                    error,
                    StringBuilder("status: "),
                    ", code: ",
                    ", message: ",
                    "getVideoTutorials"
                ), error.httpResponseCode, error.errorMessage
            )
            return Unit
        }
        return Unit
    }
}
