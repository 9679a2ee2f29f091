package app.http.interceptor

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor

/**
 * Headers added to every request of the shared clients, and the interceptors that add them or
 * report failed status codes.
 */
object InterceptorRegistry {

    private const val TAG = "InterceptorRegistry"
    const val HEADER_CLIENT_IP = "X-Client-IP"

    /** Extra headers sent with every request through [DEFAULT_INTERCEPTOR]. */
    @JvmStatic
    val headers: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * This field and defaultInterceptor return the same single instance.
     */
    @JvmField
    val DEFAULT_INTERCEPTOR: Interceptor = HeaderInterceptor()

    /** The header map, ready once first read. */
    @JvmField
    val LAZY_CONFIG: Lazy<MutableMap<String, String>> = lazy { headers }

    val defaultInterceptor: Interceptor get() = DEFAULT_INTERCEPTOR

    /** Logs every response whose HTTP status is not 2xx. */
    @JvmField
    val statusCodeInfo: Interceptor = Interceptor { chain ->
        val request = chain.request()
        // Non-2xx responses are only logged. The response goes back to the caller unchanged either
        // way.
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Log.w(TAG, "http ${response.code} ${request.method} ${request.url.encodedPath}")
        }
        response
    }

    /** Remembers the device's public IP for later requests; an empty value clears it. */
    @JvmStatic
    fun updateNextIpHeader(ip: String?) {
        if (ip.isNullOrBlank()) headers.remove(HEADER_CLIENT_IP) else headers[HEADER_CLIENT_IP] = ip.trim()
    }
}
