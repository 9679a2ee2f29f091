package app.payment.api

import api.http.EncryptedRequestHandler
import defaults.HeaderBuilder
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

    override val defaultParams: MutableMap<String, String>
        get() = when (variant) {
            0 -> {
                val r = super.defaultParams
                TrackInfoBuilder.addTrackInfo(r)
                r
            }
            else -> {
                val r = super.defaultParams
                HeaderBuilder.addDefaults(r)
                r
            }
        }

    override val header: MutableMap<String, String>
        get() = when (variant) {
            0 -> {
                super.header.apply {
                    put("Content-Type", "application/json")
                }
            }
            else -> {
                super.header
            }
        }

    final override val hostUrl: String
        get() = when (variant) {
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
        for ((key, value) in defaultParams) {
            json.addProperty(key, value)
        }
        for ((key, value) in params) {
            json.addProperty(key, value)
        }
        return json.toString()
    }

}
