/*
 * Holds an integer value per video resolution, read from JSON keys such as "480p", with defaults
 * for each.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentVideoGenerationPrice(
    @SerializedName("480p") val p480: Int = 4,
    @SerializedName("540p") val p540: Int = 8,
    @SerializedName("720p") val p720: Int = 4,
    @SerializedName("1080p") val p1080: Int = 16,
)
