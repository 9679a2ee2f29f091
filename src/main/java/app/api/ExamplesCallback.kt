/*
 * Forwards one response of the video-examples request to a DispatchCallback. Id 0 casts the
 * response to the examples payload and reports success. Any other id casts it to a request State
 * and reports only the Error case as a failure. invoke returns Unit.
 */
package app.api

import android.util.Log
import com.melvovan.reccloud.http.data.ResponseVideoExamples
import com.zhy.http.okhttp.model.State
import app.upload.DispatchCallback

class ExamplesCallback(
    val callback: DispatchCallback,
    val id: Int
) : (Any?) -> Any {

    override fun invoke(response: Any?): Any {
        when (id) {
            0 -> {
                val result = response as ResponseVideoExamples
                Log.d("getVideoExamples", result.toString())
                callback.onSuccess(result)
            }

            else -> {
                val state = response as State
                // Loading or success states that reach this branch fire no callback at all.
                if (state is State.Error) {
                    val status = state.status
                    Log.e(
                        "getVideoExamples",
                        "status: " + status + ", code: " + state.httpResponseCode + ", message: " + state.errorMessage
                    )
                    val code = state.httpResponseCode
                    callback.onFailure(status, code, state.errorMessage)
                }
            }
        }
        return Unit
    }
}
