/*
 * Turns the result of the inter-activity post into calls on ClientHolder. Mode 0 expects a
 * Boolean, logs it and forwards it to onSuccess. Any other mode expects a State and forwards only
 * a State.Error to onError, passing the status text from UrlBuilder.logErrorStatus, the HTTP code
 * and the message.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.callback4.ClientHolder
import kotlin.jvm.functions.Function1 as Callback2
import com.zhy.http.okhttp.model.State

// mode 0 handles the parsed response, any other mode the request state
class InterActivityCallback(
        private val mCloudThird : ClientHolder,
        private val mode: Int
) : Callback2<Any, Any> {

    override fun invoke(o: Any): Any {

        if (mode == 0) {
            val result = o as Boolean
            Log.d("postInterActivity",result.toString())
            mCloudThird.onSuccess(result)
        } else {
            val state :State  = o as State
            if (state is State.Error) {
                val status = UrlBuilder.logErrorStatus(state, StringBuilder("status: "), ", code: ", ", message: ", "postInterActivity")
                mCloudThird.onError(
                        status,
                        state.httpResponseCode,
                        state.errorMessage
                )
            }

        }
        return Unit
    }
}
