/*
 * Holds integer prices for each video resolution, read from JSON by Gson. Any resolution missing
 * from the payload stays null.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName

data class AIVideoResolutionPrice(
    @field:SerializedName(
        alternate = ["540p"],
        value = "resolution_540p",
    )
    val resolution540p: Int? = null,
    @field:SerializedName(
        alternate = ["720p"],
        value = "resolution_720p",
    )
    val resolution720p: Int? = null,
    @field:SerializedName(
        alternate = ["1080p"],
        value = "resolution_1080p",
    )
    val resolution1080p: Int? = null,
    @field:SerializedName(
        alternate = ["480p"],
        value = "resolution_480p",
    )
    val resolution480p: Int? = null,
)
