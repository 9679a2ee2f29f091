package app.http

import app.http.call.RequestHandle

/**
 * Each call builds a new handle; nothing is sent until it is executed or enqueued.
 */
object HttpUtils {
    /** GET request with [params] in the query string. */
    @JvmStatic
    fun buildGet(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?): RequestHandle =
        HttpRequest(url, params, headers).build()
}
