/*
 * Describes a user's message in a conversation as a TextSource, carrying the request settings
 * shown with it.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference

data class UserMessageItem(
    val stableId: String,
    val model: String,
    val prompt: String?,
    val resolution: Int,
    val aspectRatio: Int,
    val durationSeconds: Int,
    val soundEnabled: Boolean,
    val watermarkEnabled: Boolean,
    val imageFiles: List<String>?,
    val uploadedImages: List<AIVideoUploadedReference>
) : TextSource() {
    /**
     * Returns stableId, not the prompt, so any TextSource consumer sees the id.
     */
    override fun getText(): String = stableId

    /**
     * uploadedImages is non-null here, unlike in PromptRef.
     */
    override fun toString(): String {
        return "User(stableId=$stableId, model=$model, prompt=$prompt, resolution=$resolution, " +
            "aspectRatio=$aspectRatio, durationSeconds=$durationSeconds, soundEnabled=$soundEnabled, " +
            "watermarkEnabled=$watermarkEnabled, imageFiles=$imageFiles, uploadedImages=$uploadedImages)"
    }
}
