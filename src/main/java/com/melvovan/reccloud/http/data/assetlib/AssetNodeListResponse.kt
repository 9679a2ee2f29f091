/*
 * Wraps a list of AssetNode items with a total count; total is read separately from items.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetNodeListResponse(
    @b_2("total") val total: Int = 0,
    @b_2("items") val items: List<AssetNode> = emptyList(),
)
