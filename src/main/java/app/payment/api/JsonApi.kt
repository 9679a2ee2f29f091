package app.payment.api

import api.http.EncryptedRequestHandler
import app.http.header.HeaderBuilder
import endpoint.EndpointProvider
import fallback.FallbackEndpointProvider
import com.google.gson.JsonObject
import tracking.TrackInfoBuilder

/**
 * JSON request base whose variant works like BaseApi, and variant 0 also sends a JSON content
 * type.
 */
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
     * Parameters are written after the defaults, so a key in both keeps the value from params.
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

}
