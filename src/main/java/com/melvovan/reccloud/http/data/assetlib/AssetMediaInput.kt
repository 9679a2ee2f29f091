/*
 * Media entry in request form; resourceId and ossObject default to null, and sortOrder to zero.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetMediaInput(
    @b_2("resource_id") val resourceId: String? = null,
    @b_2("oss_object") val ossObject: String? = null,
    @b_2("sort_order") val sortOrder: Int = 0,
)
