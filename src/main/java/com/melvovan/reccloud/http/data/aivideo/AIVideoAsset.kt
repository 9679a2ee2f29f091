/*
 * Holds one media asset from a JSON response; Gson maps the snake_case keys to these fields, and
 * any field may be null.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoAsset(
    @field:b_2("asset_type")
    val assetType: String? = null,
    @field:b_2("asset_role")
    val assetRole: String? = null,
    @field:b_2("resource_id")
    val resourceId: String? = null,
    @field:b_2("file_url")
    val fileUrl: String? = null,
)
