/*
 * Reports account events (binding failure, login failure, network failure at login, login success
 * and registration success) to logcat, analytics and in-app event buses. Binding, login-success
 * and registration events go straight to Analytics.logEvent with the same context fields: product
 * id, platform "Android", language with "en" as fallback, and module "account". Login failures go
 * through AccountAnalytics.reportLoginFailure instead. The object keeps no state of its own.
 */
package account.analytics

import app.analytics.Analytics
import android.util.Log
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.event.LiveEventBus
import app.request2.LoginCancelEvent
import login.AccountAnalytics
import login.LoginStateEventBus

/**
 * 账号相关日志埋点（Logcat / 统计 / EventBus）
 */
object Logger2 {

    /**
     * 绑定失败（bindFail）
     * @param reason 失败原因
     * @param code 错误码
     * @param message 错误描述
     * @param page 当前页面
     */
    @JvmStatic
    fun logBindFail(reason: String?, code: String, message: String?, page: String?) {
        // Reason, message and page may be null and go into the map as null values. Nation falls
        // back to "en" when the language comes back empty.
        Analytics.logEvent(
            "account_bind_fail", hashMapOf(
                "product" to AppConfig.meta().proId,
                "platform" to "Android",
                "nation" to LocalEnvUtil.getLanguage().ifEmpty { "en" },
                "module" to "account",
                "reason" to reason,
                "code" to code,
                "message" to message,
                "page" to page
            )
        )
    }

    /**
     * 登录失败
     */
    @JvmStatic
    fun logLoginFail(
        tag: String?,
        loginMethod: String,
        reason: String?,
        code: String,
        networkMessage: String?,
        responseCode: String
    ) {
        Log.d(tag, "loginFailLog loginMethod="+ loginMethod
            +", reason="+ reason
            +", code="+ code
            +", networkMessage="+ networkMessage
            +", responseCode="+ responseCode)
        // Two codes replace the caller's reason with a fixed label: "11040" is sent as
        // password_error and "11080" as verificationlimit_error. Any other code, for example
        // "500", keeps the given reason.
        if(code == "11040"){
            AccountAnalytics.reportLoginFailure(
                loginMethod,
                "password_error",
                code,
                networkMessage
            )
        }else if(code == "11080"){
            AccountAnalytics.reportLoginFailure(
                loginMethod,
                "verificationlimit_error",
                code,
                networkMessage
            )
        }else{
            AccountAnalytics.reportLoginFailure(
                loginMethod,
                reason,
                code,
                networkMessage
            )
        }

        // This is posted after every failure report, whatever the code.
        LoginStateEventBus.postLoginState(LoginCancelEvent())
    }

    /**
     * Sends a fixed reason, code "9999" and message. It posts no LoginCancelEvent, unlike
     * logLoginFail.
     */
    @JvmStatic
    fun logNetError(
        tag: String?,
        loginMethod: String?
    ) {
        // A null loginMethod is sent as an empty string.
        AccountAnalytics.reportLoginFailure(
            loginMethod.orEmpty(),
            "net_error",
            "9999",
            "network is not connected"
        )
    }

    /**
     * 登录成功
     */
    @JvmStatic
    fun logLoginSuccess(tag: String?, loginMethod: String) {
        Log.d(tag, "loginSuccessLog loginMethod=$loginMethod")

        // The method is lowercased, so "Google" and "google" produce the same value.
        Analytics.logEvent(
            "account_login_success", hashMapOf(
                "product" to AppConfig.meta().proId,
                "platform" to "Android",
                "nation" to LocalEnvUtil.getLanguage().ifEmpty { "en" },
                "module" to "account",
                "method" to loginMethod.lowercase()
            )
        )
    }

    /**
     * 注册成功
     */
    @JvmStatic
    fun logRegisterSuccess(registerMethod: String) {
        Analytics.logEvent(
            "account_register_success", hashMapOf(
                "product" to AppConfig.meta().proId,
                "platform" to "Android",
                "nation" to LocalEnvUtil.getLanguage().ifEmpty { "en" },
                "module" to "account",
                "method" to registerMethod.lowercase()
            )
        )
        // flyer 统计
        val registerFlyerData: MutableMap<String?, String?> = LinkedHashMap()
        // Unlike the analytics event above, this map keeps the method in its original case.
        registerFlyerData["method"] = registerMethod
        val conversionRecordBus =
            LiveEventBus.get().with<MutableMap<String?, String?>?>("flyer_conversion_registration")
        conversionRecordBus.postValue(registerFlyerData)
    }
}
