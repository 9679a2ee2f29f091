/*
 * Holds one upload result read from JSON by Gson, together with an optional raw JSON object and an
 * error; getInstance gives an empty placeholder.
 */
package com.pelnemex.common.oss.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ResultData(
    @SerializedName("filename") val filename: String?,
    @SerializedName("resource_id") val resourceId: String?,
    @SerializedName("size") val size: Long,
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String?,
    var dataJson: JsonObject?,
    var error: ErrorData? = null,  //异常
) {

    companion object {
        fun getInstance(): ResultData {
            return ResultData(null, null, 0, 0, null, null)
        }
    }

    fun getElement(key: String): String {
        // Returns an empty string when dataJson is null, the key is absent, or the value is an
        // object, an array or JSON null.
        return dataJson?.get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
    }
}
