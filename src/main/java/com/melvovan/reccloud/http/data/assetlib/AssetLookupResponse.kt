/*
 * Wraps lookup results, and a missing items key yields an empty list.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetLookupResponse(
    @field:b_2("items") val items: List<AssetLookupItem> = emptyList(),
)
