package app.http.request

import app.http.RequestBuilder2 as BaseBuilder
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** POST request whose body is content typed by mediaType. */
open class StringBodyRequest(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?) :
    BaseBuilder(url, params, headers) {

    companion object {
        /**
         * Plain text in UTF-8, parsed once when the companion object is first loaded.
         */
        @JvmField
        val DEFAULT_MEDIA_TYPE: MediaType = "text/plain;charset=utf-8".toMediaType()
    }
}
