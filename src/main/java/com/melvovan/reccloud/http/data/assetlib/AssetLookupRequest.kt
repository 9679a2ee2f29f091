/*
 * Body that asks for asset details on several resource IDs at once.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetLookupRequest(@field:b_2("resource_ids") val resourceIds: List<String>)
