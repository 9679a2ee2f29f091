package request

import android.net.Uri
import okhttp3.Request

/**
 * GET request for [url]. [params] are added to the query string unless the URL already carries
 * them; [headers] are sent as given.
 */
open class RequestBuilder(
    @JvmField var url: String?,
    @JvmField var params: Map<String, String>?,
    @JvmField var headers: Map<String, String>?
) {
    @JvmField
    var tag: Any? = null

    fun build(): RequestCall {
        var target = requireNotNull(url) { "url can not be null" }
        val query = params
        if (!query.isNullOrEmpty()) {
            val uri = Uri.parse(target)
            val builder = uri.buildUpon()
            for ((key, value) in query) {
                if (uri.getQueryParameter(key) == null) builder.appendQueryParameter(key, value)
            }
            target = builder.build().toString()
        }
        val request = Request.Builder().url(target).get()
        headers?.forEach { (key, value) -> request.header(key, value) }
        tag?.let { request.tag(it) }
        return RequestCall(request.build())
    }
}
