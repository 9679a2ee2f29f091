package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 函数调用
 */
data class FunctionCall(
    @FieldName("name")
    val name: String,
    
    @FieldName("arguments")
    val arguments: String
)
