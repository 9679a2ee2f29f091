/*
 * A single entry of an asset lookup result.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

/**
 * Because every parameter has a default, there is a no-argument constructor, so missing keys keep
 * these defaults.
 */
data class AssetLookupItem(
    @field:b_2("resource_id") val resourceId: String = "",
    @field:b_2("node_id") val nodeId: String = "",
    @field:b_2("name") val name: String = "",
    @field:b_2("asset_kind") val assetKind: AssetKind? = null,
)
