package com.pelnemex.common.oss.data

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 上传文件回调保存的格式
 */
data class OssResultData(
    @field:FieldName("data")
    val `data`: ResultData,
    @field:FieldName("message")
    val message: String,
    @field:FieldName("status")
    val status: Int
)
