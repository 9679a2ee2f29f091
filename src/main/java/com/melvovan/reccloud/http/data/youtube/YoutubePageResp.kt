/*
 * Holds one page of summary items plus a total count; items may be null.
 */
package com.melvovan.reccloud.http.data.youtube

import com.google.gson.annotations.SerializedName as b_2

data class YoutubePageResp(
    @b_2("total")
    var total: Long,
    val items: List<YoutubeSummaryInfo>?
)
