package fallback

import android.text.TextUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.cache.CommonTestConfig

/**
 * Base URL of the account (passport) service: login, sign-up and bindings. A passport URL from
 * the test config file wins over the common host.
 */
object FallbackEndpointProvider {
    @JvmStatic
    fun getEndpoint(): String {
        val testUrl = CommonTestConfig.urlPrefix().passportUrl
        // Only the test URL is trimmed of a trailing slash, so appended paths stay single-slashed.
        return if (!TextUtils.isEmpty(testUrl)) testUrl.trimEnd('/') else AppConfig.getCommonHost() + "/base/passport"
    }
}
