/*
 * Gson model that pairs a message total with a list of messages.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

/**
 * The messages list may be null, so callers must handle a missing list.
 */
data class DocumentChatResponse(
    @FieldName("total")
    val total: Int,
    @FieldName("messages")
    val messages: List<DocumentChatMessage>?,
) : Serializable
