/*
 * Names one output image file and its optional oss_object value.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class AgentImageFile(
    val file: String,
    @SerializedName("oss_object")
    val ossObject: String? = null
)
