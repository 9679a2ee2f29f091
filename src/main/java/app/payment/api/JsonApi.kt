/*
 * Extends EncryptedRequestHandler with the same variant switch as BaseApi, for default params and
 * host. Variant 0 also marks headers as JSON. buildQuery merges the default params and caller
 * params into one JSON string. postCodeRequest runs an asynchronous POST: it serializes the
 * params, passes them through handleRequest and reports a Boolean result and the request state
 * through LiveData.
 */
package app.payment.api

import api.http.EncryptedRequestHandler
import app.http.header.HeaderBuilder
import endpoint.EndpointProvider
import fallback.FallbackEndpointProvider
import com.google.gson.JsonObject
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.http.request.RequestBuilder2
import com.zhy.http.okhttp.model.State
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import tracking.TrackInfoBuilder

abstract class JsonApi : EncryptedRequestHandler {

    val variant: Int

    constructor(variant: Int) : super() {
        this.variant = variant
    }

    override fun getDefaultParams(): MutableMap<String, String> = when (variant) {
            0 -> {
                val r = super.getDefaultParams()
                TrackInfoBuilder.addTrackInfo(r)
                r
            }
            else -> {
                val r = super.getDefaultParams()
                HeaderBuilder.addDefaults(r)
                r
            }
        }

    /**
     * put replaces any Content-Type that the parent header map already holds.
     */
    override fun getHeader(): MutableMap<String, String> = when (variant) {
            0 -> {
                super.getHeader().apply {
                    put("Content-Type", "application/json")
                }
            }
            else -> {
                super.getHeader()
            }
        }

    final override fun getHostUrl(): String = when (variant) {
            0 -> {
                EndpointProvider.getEndpoint()
            }
            else -> {
                FallbackEndpointProvider.getEndpoint()
            }
        }

    /**
     * Defaults are written first and caller params after. addProperty replaces an existing key, so
     * a caller value wins: a default scene=a plus params scene=b gives {"scene":"b"}.
     */
    open fun buildQuery(params: LinkedHashMap<String, String>): String {
        val json = JsonObject()
        for ((key, value) in getDefaultParams()) {
            json.addProperty(key, value)
        }
        for ((key, value) in params) {
            json.addProperty(key, value)
        }
        return json.toString()
    }

    /**
     * POSTs the JSON of [params] (after the default params, which carry the scene) to [path] under
     * this API's host; the server's Boolean answer goes to result, the request state to state.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun postCodeRequest(path: String, params: Map<String, String>, result: MutableLiveData<Any>, state: MutableLiveData<Any>) {
        // The body comes from combineParams serialized with Gson; buildQuery is not involved here.
        val body = com.google.gson.Gson().toJson(combineParams(params))
        // postValue lets this method run off the main thread.
        state.postValue(State.loading())
        val url = getHostUrl() + path
        // A null content throws IllegalArgumentException with this message before any request is
        // sent.
        val content = requireNotNull(handleRequest(url, "POST", body)) { "the content can not be null !" }
        val request = RequestBuilder2(url, HashMap<String, String>(), getHeader())
        request.content = content
        // The default media type is used only if parsing the literal fails.
        request.mediaType = "application/json; charset=utf-8".toMediaTypeOrNull() ?: RequestBuilder2.DEFAULT_MEDIA_TYPE
        // enqueue returns at once. The callback parses a boxed Boolean via handleResponse and
        // writes to result and state, which is why the Any-typed LiveData are cast.
        request.build().enqueue(LiveDataCallback(result as MutableLiveData<Any?>, state as MutableLiveData<State>, Boolean::class.javaObjectType, ::handleResponse))
    }

}
