/*
 * Holds one media item of an asset, read by Gson from snake_case keys; any absent key keeps its
 * empty or zero default.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetMedia(
    @b_2("media_id") val mediaId: String = "",
    @b_2("resource_id") val resourceId: String = "",
    @b_2("media_type") val mediaType: String = "",
    @b_2("url") val url: String = "",
    @b_2("sort_order") val sortOrder: Int = 0,
)
