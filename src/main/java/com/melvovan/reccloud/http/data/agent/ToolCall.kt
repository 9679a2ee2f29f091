/*
 * Gson model of one tool call, mapped from the id, type and function JSON keys.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName

data class ToolCall(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("function")
    val function: FunctionCall
)
