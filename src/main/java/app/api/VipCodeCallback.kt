/*
 * Delivers the response of a VIP code request to a CallbackDispatcher. Kind 0 treats the value as
 * a ResponseVipCode and logs it under getVip before onSuccess, and any other kind treats it as a
 * State.
 */
package app.api

import android.util.Log
import app.callback2.CallbackDispatcher
import app.log.UrlBuilder
import app.callbacks.Callback2
import com.melvovan.reccloud.http.data.ResponseVipCode
import com.zhy.http.okhttp.model.State

// kind 0 reports the result, any other kind reports an error state
class VipCodeCallback(
    val callback: CallbackDispatcher,
    val kind: Int,
) : Callback2<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val code = value as ResponseVipCode
                Log.d("getVip", code.toString())
                callback.onSuccess(code)
            }
            else -> {
                val state = value as State
                // Only an error State leads to onError, and other states pass silently.
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "getVip")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
    }
}
