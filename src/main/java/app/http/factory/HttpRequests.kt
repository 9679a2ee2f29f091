package app.http.factory

import app.http.HttpRequest
import okhttp3.Response

/**
 * The caller owns the returned Response and should close it so its connection is released.
 */
object HttpRequests {
    /** Blocking GET with [params] in the query string; call off the main thread. */
    @JvmStatic
    fun get(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?): Response =
        HttpRequest(url, params, headers).build().execute()
}
