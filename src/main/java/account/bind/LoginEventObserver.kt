/*
 * Relays an observed login event to EventBus2, then invokes the extra callback. Kind 0 pairs the
 * observed user with the payload's login method; kind 1 posts the payload request as it is.
 */
package account.bind

import androidx.lifecycle.Observer

class LoginEventObserver(val kind: Int, val payload: Any, val extra: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a BaseUserInfo value; anything else throws ClassCastException
                // here.
                val user = value as com.dratalor.commondata.bean.BaseUserInfo
                val method = (payload as app.request2.UserRequest).method
                app.account3.EventBus2.post(app.request2.UserRequest(user, method))
                (extra as kotlin.jvm.functions.Function0<*>).invoke()
            }
            1 -> {
                app.account3.EventBus2.post(payload as app.request2.UserRequest)
                (extra as kotlin.jvm.functions.Function0<*>).invoke()
            }
            else -> {} // moved to LoginEventObserverUnusedKinds.kt (no caller constructs a kind other than 0 or 1)
        }
    }
}
