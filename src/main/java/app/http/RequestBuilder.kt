package app.http

import android.net.Uri
import android.webkit.MimeTypeMap
import app.http.call.RequestHandle
import java.io.File
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Mutable description of one HTTP request. [method] null means POST. GET and HEAD send [params] in
 * the query string; other methods send, in this order of preference, [requestBody], [body],
 * [content] (typed by [mediaType]), a multipart form of [params] plus the files in [items], or a
 * form of [params].
 */
open class RequestBuilder {
    @JvmField var url: String? = null
    @JvmField var tag: Any? = null
    @JvmField var headers: Map<String, String?>? = null
    @JvmField var params: Map<String, String?>? = null
    /** Files for a multipart body: a [File] (field "file") or a Pair of field name and [File]. */
    @JvmField var items: MutableList<Any?>? = null
    @JvmField var content: String? = null
    @JvmField var body: RequestBody? = null
    @JvmField var requestBody: RequestBody? = null
    @JvmField var mediaType: MediaType? = null
    @JvmField var method: String? = null

    constructor()

    constructor(method: String?) {
        this.method = method
    }

    constructor(url: String?, params: Map<String, String?>?, headers: Map<String, String?>?) {
        this.url = url
        this.params = params
        this.headers = headers
    }

    fun build(): RequestHandle = RequestHandle(this)

    /** Builds the OkHttp request; the callback argument is not used. */
    @Suppress("UNUSED_PARAMETER")
    fun generateRequest(callback: Any?): Request {
        // Throws IllegalArgumentException when url is unset.
        var target = requireNotNull(url) { "url can not be null !" }
        // The method is upper-cased, so "get" is treated the same as GET.
        val verb = (method ?: "POST").uppercase()
        // Bodies set on the builder are ignored for GET and HEAD.
        val requestBody: RequestBody? = if (verb == "GET" || verb == "HEAD") {
            target = appendQuery(target, params)
            null
        } else {
            // The first non-null body wins. content with no mediaType goes as UTF-8 plain text.
            this.requestBody ?: body ?: content?.toRequestBody(mediaType ?: DEFAULT_TYPE) ?: paramsBody()
        }
        val builder = Request.Builder().url(target).method(verb, requestBody)
        // A header with a null value is skipped rather than sent empty; null params are skipped
        // the same way.
        headers?.forEach { (key, value) -> if (value != null) builder.header(key, value) }
        tag?.let { builder.tag(it) }
        return builder.build()
    }

    private fun paramsBody(): RequestBody {
        val files = items?.filterNotNull().orEmpty()
        // Without files a url-encoded form is sent, and it is empty when params is null.
        if (files.isEmpty()) {
            val form = FormBody.Builder()
            params?.forEach { (key, value) -> if (value != null) form.add(key, value) }
            return form.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        params?.forEach { (key, value) -> if (value != null) multipart.addFormDataPart(key, value) }
        for (item in files) {
            // A Pair whose first value is not a String uses the field "file". A Pair without a
            // File, or any other item type, is skipped.
            val (field, file) = when (item) {
                is File -> "file" to item
                is Pair<*, *> -> (item.first as? String ?: "file") to (item.second as? File ?: continue)
                else -> continue
            }
            // The extension is lower-cased for the lookup, and an unknown type falls back to
            // application/octet-stream.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            multipart.addFormDataPart(field, file.name, file.asRequestBody(type?.toMediaTypeOrNull() ?: OCTET))
        }
        return multipart.build()
    }

    companion object {
        private val DEFAULT_TYPE: MediaType = "text/plain;charset=utf-8".toMediaType()
        private val OCTET: MediaType = "application/octet-stream".toMediaType()

        @JvmStatic
        fun appendQuery(url: String, params: Map<String, String?>?): String {
            // An empty or null map returns the url unchanged, without parsing it.
            if (params.isNullOrEmpty()) return url
            val builder = Uri.parse(url).buildUpon()
            // Parameters are appended after any query already in the url, and appendQueryParameter
            // encodes them.
            params.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value) }
            return builder.build().toString()
        }
    }
}
