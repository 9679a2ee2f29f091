/*
 * OkHttp interceptor that checks each response passing through it for code 401 and, when it sees
 * one, drops the stored login and VIP data.
 */
package app.network3

import android.app.Application
import app.store.LoginDataStore
import app.store.VipDataStore
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.net.HttpURLConnection

class SessionExpiredInterceptor(val application: Application) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Each 401 clears both stores and shows the toast, so several failing calls at once show
        // it several times. The response itself is returned untouched, so callers still see the
        // 401.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Logger.d(
                "SessionExpiredInterceptor",
                "response code 401.The token may have expired. url=" + request.url
            )
            LoginDataStore.INSTANCE.save(null)
            VipDataStore.INSTANCE.save(null)
            ToastUtil.showSafe(application, R.string.account_login_session_expired);
        }
        return response
    }
}
