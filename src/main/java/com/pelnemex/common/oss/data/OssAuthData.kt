package com.pelnemex.common.oss.data

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 获取oss token的格式
 */
data class OssAuthData(
    @field:FieldName("data")
    val `data`: AuthData?,
    @field:FieldName("message")
    val message: String,
    @field:FieldName("status")
    val status: Int
)
