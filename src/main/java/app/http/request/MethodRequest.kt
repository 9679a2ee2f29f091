package app.http.request

import app.http.RequestBuilder2 as BaseBuilder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Request with a caller-chosen method (PUT, DELETE, PATCH) and a string or form body. */
open class MethodRequest(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?) :
    BaseBuilder(url, params, headers) {

    companion object {
        /**
         * Plain text with a UTF-8 charset. One shared instance serves every request of this class.
         */
        @JvmField
        val DEFAULT_MEDIA_TYPE: MediaType = "text/plain;charset=utf-8".toMediaType()
    }
}
