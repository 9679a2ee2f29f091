/*
 * An abstract HTTP API base whose constructor variant picks both the default-parameter decorator
 * and the host. Variant 0 adds tracking info and uses EndpointProvider. Any other value adds
 * HeaderBuilder defaults and uses FallbackEndpointProvider.
 */
package app.payment.api

import api.http.BaseHttpApi
import app.http.header.HeaderBuilder
import endpoint.EndpointProvider
import fallback.FallbackEndpointProvider
import tracking.TrackInfoBuilder

abstract class BaseApi : BaseHttpApi {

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
     * Final, so subclasses can't change the host; only the variant decides it.
     */
    final override fun getHostUrl(): String = when (variant) {
            0 -> {
                EndpointProvider.getEndpoint()
            }
            else -> {
                FallbackEndpointProvider.getEndpoint()
            }
        }

}
