/*
 * Builds the JSON body for sending an AI video generation message. Gson maps camelCase properties
 * to snake_case keys through the annotations.
 */
package com.melvovan.reccloud.http.data.aivideo

import com.google.gson.annotations.SerializedName

/**
 * Only model is required. Gson's default settings leave out null fields, so the server sees only
 * the fields the caller set. return_prohibited_words keeps its own name as the key and defaults to
 * 1.
 */
data class AIVideoSendMessageRequest(
    @field:SerializedName("conversation_id")
    val conversationId: String? = null,
    @field:SerializedName("client_type")
    val clientType: String = DEFAULT_CLIENT_TYPE,
    val model: String,
    val title: String? = null,
    val prompt: String? = null,
    @field:SerializedName("generate_type")
    val generateType: String? = null,
    @field:SerializedName("aspect_ratio")
    val aspectRatio: String? = null,
    @field:SerializedName("duration_seconds")
    val durationSeconds: Int? = null,
    val resolution: String? = null,
    @field:SerializedName("watermark_enabled")
    val watermarkEnabled: Boolean? = null,
    @field:SerializedName("audio_enabled")
    val audioEnabled: Boolean? = null,
    @field:SerializedName("voice_over")
    val voiceOver: Boolean? = null,
    val assets: List<AIVideoAsset>? = null,
    var return_prohibited_words: Int = 1,
) {
    companion object {
        /**
         * Sent as client_type unless the caller passes its own clientType.
         */
        const val DEFAULT_CLIENT_TYPE = "android"
        const val DEFAULT_BIZ_SCENE = "agent"
    }
}
