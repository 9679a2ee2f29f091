/*
 * Builds and uploads account failure events. Each report method fills a map with its own fields,
 * adds the common product, platform, language and module fields, and hands the map to Analytics
 * under a fixed event name.
 */
package login

import app.analytics.Analytics

import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig

import java.util.Locale

object AccountAnalytics {
    @JvmStatic
    fun addCommonParams(map: HashMap<String, String?>) {
        map.put("product", AppConfig.meta().getProId())
        map.put("platform", "Android")
        val lang = LocalEnvUtil.getLanguage()
        // An empty language string is reported as en.
        map["nation"] = if (lang.isEmpty()) "en" else lang
        map["module"] = "account"
    }

    @JvmStatic
    fun reportLoginFailure(method: String, reason: String?, code: String, message: String?) {
        // Lowercasing with the root locale keeps the value the same whatever the device locale.
        val params = hashMapOf(
                "method" to method.lowercase(Locale.ROOT),
                "reason" to reason,
                "code" to code,
                "message" to message,
        )
        addCommonParams(params)
        Analytics.uploadLogRecord("account_login_fail", params)
    }

    @JvmStatic
    fun reportRegisterFailure(reason: String?, code: String, message: String?) {
        val params = hashMapOf(
                "method" to "emailpassword".lowercase(Locale.ROOT),
                "reason" to reason,
                "code" to code,
                "message" to message,
        )
        addCommonParams(params)
        Analytics.uploadLogRecord("account_register_fail", params)
    }
}
