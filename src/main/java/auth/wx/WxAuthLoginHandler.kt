/*
 * Callback for a third-party login flow, with two modes chosen by kind. Kind 0 receives user info
 * and posts a login task tagged WXBaseAuthLogin under the owner's provider name. It then records
 * that provider as the last login method, in memory and in shared preferences. Any other kind
 * observes request State: loading posts a LoadingEvent, and an error is logged, passed to
 * ErrorHandler and reported as a failed login.
 */
package auth.wx

import android.util.Log
import app.init2.AppInitializer
import com.pelnemex.common.SpUtils
import com.dratalor.commondata.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import app.request2.LoadingEvent
import app.account3.BinderType
import app.account3.ErrorHandler
import app.account3.LoginTracker
import app.account3.EventBus2
import login.LoginEvents
import login.LoginState
import account.analytics.Logger2

internal class WxAuthLoginHandler(
    private val owner: ThirdPartLogin,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val unit = Unit
        when (kind) {
        0 -> {
            // Throws ClassCastException if this mode receives anything other than BaseUserInfo;
            // the other mode likewise requires a State.
            p1 as BaseUserInfo
            EventBus2.postLoginTask(
                AppInitializer.appContext,
                "WXBaseAuthLogin",
                owner.providerName,
                p1
            )
            val method = owner.providerName
            LoginState.lastLoginMethod = method
            // Persisted under "last_time_login_method", so the value outlives the process, unlike
            // the in-memory LoginState copy.
            SpUtils.putString(AppInitializer.appContext, "last_time_login_method", method)
            return unit
        }
        else -> {
            p1 as State
            Log.d("WXBaseAuthLogin", "state observeForever:$p1")
            // Any state other than Loading or Error is only logged by the line above.
            if (p1 is State.Loading) {
                owner.providerName
                LoginEvents.post(LoadingEvent())
            } else if (p1 is State.Error) {
                Log.d(
                    "WXBaseAuthLogin",
                    "start observer error:${p1.errorMessage} code:${p1.httpResponseCode} status:${p1.status}"
                )
                ErrorHandler.handle(
                    AppInitializer.appContext,
                    p1,
                    BinderType.LOGIN,
                    8
                )
                Logger2.logLoginFail(
                    "WXBaseAuthLogin",
                    owner.providerName,
                    "api_error",
                    p1.status.toString(),
                    p1.errorMessage ?: "",
                    p1.httpResponseCode.toString()
                )
                // Only the quicklogin provider has its loading UI hidden on error here.
                if (owner.providerName == "quicklogin") {
                    LoginTracker.hideLoading()
                }
            }
            return unit
        }
        }
    }
}
