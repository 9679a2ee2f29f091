/*
 * Drives a third-party login in two phases shared by every subclass. startLogin keeps the
 * interceptor, sets logining and hands off to the subclass's doPlatformLogin. The subclass calls
 * startAuthLogin once its SDK has answered. startAuthLogin asks setAndCheckAuthLoginParam to fill
 * the shared ThirdPartLogin, then either passes the platform name and params to the interceptor or
 * runs authLogin() itself. A failure logs and clears logining, while a cancel posts a
 * LoginFailEvent.
 */
package login2

import account.analytics.Logger2
import android.app.Activity
import android.util.Log
import auth.wx.ThirdPartLogin
import login.LoginStateEventBus
import app.request2.LoginFailEvent

abstract class BaseLoginManager protected constructor(val authLogin: ThirdPartLogin) {
    /**
     * 是否在登录中
     */
    var logining = false
    /**
     * Replaced on each accepted startLogin call, so passing no interceptor clears any earlier one.
     */
    private var loginInterceptor: ((platform: String, parameters: Map<String, String>) -> Unit)? =
        null

    /**
     * 开始登录
     */
    open fun startLogin(
        activity: Activity, loginInterceptor: ((platform: String, parameters: Map<String, String>) -> Unit)? = null
    ) {
        // A finishing activity returns before any state changes, so logining and the interceptor
        // keep their old values.
        if (activity.isFinishing) {
            return
        }
        this.loginInterceptor = loginInterceptor
        logining = true
        doPlatformLogin(activity)
    }

    abstract fun doPlatformLogin(activity: Activity)

    abstract fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean

    protected fun startAuthLogin() {
        Log.d("WXBaseLoginManager", "startAuthLogin")
        if (setAndCheckAuthLoginParam(this.authLogin)) {
            // Read into a local once, so the null check and the call see the same lambda.
            val interceptorProxy = loginInterceptor
            if (interceptorProxy != null) {
                val authLogin = authLogin
                val platform = authLogin.getPlatformName()
                val params: MutableMap<String, String> = mutableMapOf()
                // Copied into a mutable map so client_id can be added without touching authLogin's
                // own params.
                @Suppress("UNCHECKED_CAST") params.putAll(authLogin.getParams() as Map<String, String>)
                authLogin.getClientId()?.let { path ->
                    params["client_id"] = path
                }
                interceptorProxy(platform, params)
                return
            }
            authLogin.authLogin()
            return
        }
        // Reached when the subclass could not fill its parameters, so this is reported as a
        // failure with response AccountIsNull.
        doOnAccountIsNullCallback()
    }

    fun doOnFailureCallback(response: String?, retMsg: String?) {
        Log.d("WXBaseLoginManager", "doOnFailureCallback response:$response")
        Logger2.logLoginFail("WXBaseAuthLogin", authLogin.getProviderName(), "sdk_error", response.toString(), retMsg.toString(), "10003")
        // Only this failure path clears logining.
        logining = false
    }

    protected fun doOnAccountIsNullCallback() {
        doOnFailureCallback("AccountIsNull", "get sdk account is null")
    }

    fun doOnCancelCallback() {
        LoginStateEventBus.postLoginState(LoginFailEvent())
    }
}
