/*
 * Describes a new asset as a JSON body, with snake_case keys set by each field annotation.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

/**
 * Kind, name and media are required; the empty-string defaults for parentId and sourceType are
 * still written.
 */
data class AssetCreateRequest(
    @field:b_2("asset_kind")
    val assetKind: AssetKind, @field:b_2("name")
    val name: String, @field:b_2("prompt")
    val prompt: String? = null,
    @field:b_2("voice_feature")
    val voiceFeature: String? = null,

    @field:b_2("parent_id") val parentId: String = "",
    @field:b_2("media") val media: List<AssetMediaInput>,
    @field:b_2("sort_weight") val sortWeight: Int = 0,
    @field:b_2("source_type") val sourceType: String = "",
)
