package app.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Request builder used by HttpManager: POST form/multipart, a given method, or a string body. */
open class RequestBuilder2 : RequestBuilder {
    constructor() : super()
    constructor(method: String?) : super(method)
    constructor(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?) : super(url, params, headers)

    companion object {
        // This holds the same type as RequestBuilder's private default for content, exposed for
        // callers building string bodies.
        @JvmField
        val DEFAULT_MEDIA_TYPE: MediaType = "text/plain;charset=utf-8".toMediaType()
    }
}
