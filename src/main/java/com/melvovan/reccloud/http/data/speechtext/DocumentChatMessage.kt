/*
 * Gson model of one document chat turn: the prompt that was sent and the answer, if there is one.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

/**
 * The answer is null when the JSON has no answer, for example before it exists.
 */
data class DocumentChatMessage(
    @FieldName("message_id")
    val messageId: String,
    @FieldName("prompt")
    val prompt: String,
    @FieldName("answer")
    val answer: DocumentChatAnswer?,
    @FieldName("created_at")
    val createdAt: Long,
) : Serializable
