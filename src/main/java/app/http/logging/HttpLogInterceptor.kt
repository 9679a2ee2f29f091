package app.http.logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** Logs method, URL, status and time of each request when [enabled]; the body is not read. */
class HttpLogInterceptor(private val tag: String, private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When disabled, the request goes through with no timing or logging.
        if (!enabled) return chain.proceed(request)
        val start = System.nanoTime()
        Log.d(tag, "--> ${request.method} ${request.url}")
        return try {
            val response = chain.proceed(request)
            // Nanoseconds are cut to whole milliseconds, so 2_499_999 ns logs as 2ms.
            val ms = (System.nanoTime() - start) / 1_000_000
            Log.d(tag, "<-- ${response.code} ${request.url} (${ms}ms)")
            response
        } catch (e: Exception) {
            Log.d(tag, "<-- HTTP FAILED ${request.url}: $e")
            // The exception is rethrown after the log line, so the caller still sees the failure.
            throw e
        }
    }
}
