/*
 * Gson model of a document conversation, with its id, languages and messages read from snake_case
 * JSON keys.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

/**
 * The conversationId may be null, while both lists are declared non-null.
 */
data class DocumentChatItem(
    @FieldName("conversation_id")
    val conversationId: String?,
    @FieldName("languages")
    val languages: List<String>,
    @FieldName("messages")
    val messages: List<DocumentChatMessage>,
) : Serializable
