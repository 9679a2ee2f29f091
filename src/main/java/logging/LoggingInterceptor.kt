package logging

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL and the response code and time under [tag]. Bodies are never
 * read, so streamed responses pass through untouched. Logs only when [enabled] (debug builds).
 */
class LoggingInterceptor(
    private val tag: String,
    private val enabled: Boolean,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // When disabled, the request passes straight on with no timing and no log lines.
        if (!enabled) return chain.proceed(request)
        Log.d(tag, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(tag, "<-- HTTP FAILED: ${e.message}")
            // The exception is rethrown so the caller still sees the failure.
            throw e
        }
        // The time ends once the headers arrive, because the body is never read. For example,
        // 2,345,678 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(tag, "<-- ${response.code} ${request.url} (${tookMs}ms)")
        return response
    }
}
