/*
 * Holds a response that pairs an id with YouTube rights info and prices.
 */
package com.melvovan.reccloud.http.data.youtube

data class YoutubeRightsResp(
    var uniqid: String,
    var youtube: YoutubeRightsInfo,
    var prices: LinkSummaryPrices,
    var recognition_is_free: Int,
)
