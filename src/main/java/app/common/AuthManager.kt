/*
 * Keeps shared network-layer state: one lazily built interceptor and a flag that limits the
 * blocked-account notice to one post.
 */
package app.common

import okhttp3.MediaType

object AuthManager {
    val listeners: MutableList<Any> = mutableListOf()
    var accountBlockedShown: Boolean = false
    private var instance: ErrorReportingInterceptor? = null

    fun getInstance(): ErrorReportingInterceptor = instance ?: ErrorReportingInterceptor().also { instance = it }

    fun isTextualMediaType(mediaType: MediaType): Boolean =
        mediaType.type == "text" ||
                mediaType.subtype == "json" ||
                mediaType.subtype == "xml" ||
                mediaType.subtype == "html" ||
                mediaType.subtype == "webviewhtml" ||
                mediaType.subtype == "x-www-form-urlencoded"
}
