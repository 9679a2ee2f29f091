/*
 * Gson-mapped reply carrying the conversation and message ids; keys missing from the JSON leave
 * empty strings.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName as b_2

data class AIVideoMessageCreatedResponse(
    @b_2("conversation_id") val conversationId: String = "",
    @b_2("message_id") val messageId: String = "",
)
