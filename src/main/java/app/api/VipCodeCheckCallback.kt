/*
 * Reports the checkVipCode result to a DispatchCallback. Mode 0 passes the Boolean result to
 * onSuccess, and any other mode treats p1 as a State and reports only errors to onFailure.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.upload.DispatchCallback
import com.zhy.http.okhttp.model.State

class VipCodeCheckCallback(
    private val callback: DispatchCallback,
    private val mode: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> {
                // p1 must be a Boolean here; null or any other object makes the cast throw before
                // onSuccess is called.
                val boolean = p1 as Boolean
                Log.d("checkVipCode", boolean.toString())
                callback.onSuccess(boolean)
            }

            else -> {
                val state = p1 as State
                if (state is State.Error) {
                    val sb = StringBuilder()
                    sb.append("status: ")
                    val status = UrlBuilder.appendErrorInfo(
                        state as State.Error, sb, ", code: ", ", message: ", "checkVipCode"
                    )
                    callback.onFailure(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
        return Unit
    }

}
