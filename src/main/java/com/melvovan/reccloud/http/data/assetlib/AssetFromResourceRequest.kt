/*
 * Body for making an asset from an existing resource, referenced by resourceId or ossObject.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both references default to null, and nothing here requires either one to be set.
 */
data class AssetFromResourceRequest(
    @field:b_2("asset_kind")
    val assetKind: AssetKind, @field:b_2("name")
    val name: String,
    @field:b_2("prompt")
    val prompt: String? = null, @field:b_2("parent_id")
    val parentId: String = "",

    @field:b_2("resource_id")
    val resourceId: String? = null, @field:b_2("oss_object")
    val ossObject: String? = null,
)
