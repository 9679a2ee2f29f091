package app.common

import android.net.Uri
import app.http.HttpRequest
import app.http.call.RequestHandle

object HttpRequests {
    /** GET request; [params] not already in the url's query string are appended to it. */
    @JvmStatic
    fun get(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?): RequestHandle {
        // Example: url "?a=1" with params a=2 and b=3 sends only b, so the url's own a wins. A
        // null url keeps every param.
        val present = url?.let { Uri.parse(it).queryParameterNames }.orEmpty()
        return HttpRequest(url, params?.filterKeys { it !in present }, headers).build()
    }
}
