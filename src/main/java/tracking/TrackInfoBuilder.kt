package tracking

import app.http.header.HeaderBuilder

/** Defaults of the payment service's requests: the same language the account requests send. */
object TrackInfoBuilder {

    @JvmStatic
    fun addTrackInfo(params: MutableMap<String, String>) = HeaderBuilder.addDefaults(params)
}
