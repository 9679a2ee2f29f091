/*
 * Holds what the user chose for one AI video submission, before the policy turns it into a
 * request.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoSubmissionDraft(
    val conversationId: String?,
    val model: String,
    val prompt: String,
    val resolution: Int,
    val aspectRatio: Int,
    val durationSeconds: Int,
    val watermarkEnabled: Boolean,
    val audioEnabled: Boolean,
    val uploadedImages: List<AIVideoUploadedReference> = emptyList(),
)
