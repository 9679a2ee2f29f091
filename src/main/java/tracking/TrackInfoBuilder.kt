package tracking

import app.http.header.HeaderBuilder
import com.google.gson.Gson
import com.google.gson.JsonElement

/** Defaults of the payment service's requests: the same language the account requests send. */
object TrackInfoBuilder {

    /**
     * Writes the defaults into params in place, so callers must pass a mutable map that they then
     * send as the request parameters.
     */
    @JvmStatic
    fun addTrackInfo(params: MutableMap<String, String>) = HeaderBuilder.addDefaults(params)

    /** The purchase report's track_info object (device hash, attribution id) as JSON. */
    @JvmStatic
    fun toJsonTree(info: Map<String, Any>): JsonElement = Gson().toJsonTree(info)

    /** Packs two float coordinates into one Long (x bits high, y bits low), as the zoom gesture code holds offsets. */
    @JvmStatic
    fun pack(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** Packs two int coordinates as float coordinates (an integer offset turned into a float one). */
    @JvmStatic
    fun packOffset(x: Int, y: Int): Long = pack(x.toFloat(), y.toFloat())
}
