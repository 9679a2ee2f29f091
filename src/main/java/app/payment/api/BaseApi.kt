package app.payment.api

import api.http.BaseHttpApi
import defaults.HeaderBuilder
import endpoint.EndpointProvider
import fallback.FallbackEndpointProvider
import tracking.TrackInfoBuilder

/**
 * The variant picks tracking parameters and the main endpoint for 0, and default headers and the
 * fallback endpoint for any other value.
 */
abstract class BaseApi : BaseHttpApi {

    val variant: Int

    constructor(variant: Int) : super() {
        this.variant = variant
    }

    override val defaultParams: MutableMap<String, String>
        get() = when (variant) {
            0 -> {
                // The parent's map is filled in place and returned, so callers may add their own
                // keys to it.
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

    final override val hostUrl: String
        get() = when (variant) {
            0 -> {
                EndpointProvider.getEndpoint()
            }
            else -> {
                FallbackEndpointProvider.getEndpoint()
            }
        }

}
