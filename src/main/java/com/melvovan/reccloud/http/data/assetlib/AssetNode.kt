/*
 * Describes one asset-library node and nests its AssetMedia list. Every field has a default, so
 * Gson can build a node even when keys are missing.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetNode(
    @b_2("node_id") val nodeId: String = "",
    @b_2("user_id") val userId: Long = 0,
    @b_2("node_type") val nodeType: String = "",
    @b_2("asset_kind") val assetKind: AssetKind? = null,
    @b_2("name") val name: String = "",
    @b_2("voice_feature") val voiceFeature: String? = null,
    @b_2("prompt") val prompt: String? = null,
    @b_2("media") val media: List<AssetMedia> = emptyList(),
    @b_2("sort_weight") val sortWeight: Int = 0,
    @b_2("updated_at") val updatedAt: Long = 0,
)
