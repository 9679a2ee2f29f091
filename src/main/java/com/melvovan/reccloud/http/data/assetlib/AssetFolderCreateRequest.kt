/*
 * Body for creating a folder; unlike the asset requests, parent and sort weight have no defaults.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetFolderCreateRequest(
    @field:b_2("name")
    val name: String,
    @field:b_2("parent_id")
    val parentId: String,
    @field:b_2("sort_weight")
    val sortWeight: Int
)
