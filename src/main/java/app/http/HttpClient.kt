package app.http

import app.http.RequestBuilder2

/**
 * Each post() starts with an empty items list so files can be added directly. method stays null,
 * which RequestBuilder sends as POST.
 */
object HttpClient {
    /** A new POST request (form, multipart or string body). */
    @JvmStatic
    fun post(): RequestBuilder2 = RequestBuilder2().apply { items = ArrayList() }
}
