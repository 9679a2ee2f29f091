/*
 * Gson-mapped chat completion reply: the top-level object holds the id, object type, creation time
 * and model, plus a choices list of nested Choice entries, each pairing an index with a
 * ChatMessage.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Backticks let the property keep the Kotlin keyword name object, which matches the JSON key.
 */
data class ChatCompletionResponse(
    @FieldName("id")
    val id: String,

    @FieldName("object")
    val `object`: String,

    @FieldName("created")
    val created: Int,

    @FieldName("model")
    val model: String,

    @FieldName("choices")
    val choices: List<Choice>
) {
    /**
     * 响应选择
     */
    data class Choice(
        @FieldName("index")
        val index: Int,

        @FieldName("message")
        val message: ChatMessage,

        @FieldName("finish_reason")
        val finishReason: String? = null
    )
}
