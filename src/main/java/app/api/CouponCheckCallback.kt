/*
 * Forwards a coupon check response or failure to a ListenerAdapter. Kind 0 casts the value to
 * ResponseCouponCheck and logs it before onSuccess, and any other kind expects a State.
 */
package app.api

import android.util.Log
import app.log.UrlBuilder
import app.textvideo.ListenerAdapter
import app.callbacks.Callback2
import com.melvovan.reccloud.http.data.ResponseCouponCheck
import com.zhy.http.okhttp.model.State

// kind 0 reports the result, any other kind reports an error state
class CouponCheckCallback(
    val callback: ListenerAdapter,
    val kind: Int,
) : Callback2<Any?> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val check = value as ResponseCouponCheck
                Log.d("checkCoupon", check.toString())
                callback.onSuccess(check)
            }
            else -> {
                val state = value as State
                // Only State.Error reaches onError, with its status built by
                // UrlBuilder.toErrorInfo under the label checkCoupon. Other states are ignored.
                if (state is State.Error) {
                    val status = UrlBuilder.toErrorInfo(state, StringBuilder("status: "), ", code: ", ", message: ", "checkCoupon")
                    callback.onError(status, state.httpResponseCode, state.errorMessage)
                }
            }
        }
    }
}
