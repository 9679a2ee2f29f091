/*
 * Response body that carries only the nodeId of a newly created node.
 */
package com.melvovan.reccloud.http.data.assetlib

import com.google.gson.annotations.SerializedName as b_2

data class AssetNodeCreatedResponse(
    @b_2("node_id") val nodeId: String = "",
)
