/*
 * Models the body of an asset update request, with Gson mapping each property to a snake_case JSON
 * key through the SerializedName annotation imported as b_2.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with any subset of
 * fields.
 */
data class AssetUpdateRequest(
    @field:b_2("asset_kind")
    val assetKind: AssetKind? = null,
    @field:b_2("name")
    val name: String? = null,
    @field:b_2("prompt")
    val prompt: String? = null,
    @field:b_2("voice_feature")
    val voiceFeature: String? = null,
    @field:b_2("parent_id")
    val parentId: String? = null,
    @field:b_2("media")
    val media: List<AssetMediaInput>? = null,
    @field:b_2("sort_weight")
    val sortWeight: Int? = null
)
