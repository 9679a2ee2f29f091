package endpoint

import android.text.TextUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.cache.CommonTestConfig

/**
 * Base URL of the payment service (transactions, providers). A payment URL from the test config
 * file wins over the common host.
 */
object EndpointProvider {
    @JvmStatic
    fun getEndpoint(): String {
        val testUrl = CommonTestConfig.urlPrefix().paymentUrl
        // Only the test URL is trimmed, so appended paths do not get a double slash.
        return if (!TextUtils.isEmpty(testUrl)) testUrl.trimEnd('/') else AppConfig.getCommonHost() + "/base/payment"
    }
}
