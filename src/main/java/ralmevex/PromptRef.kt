/*
 * Holds the settings of one video generation request: model, prompt, output options, reference
 * images, and whether the prompt needs a safety review. withUploadedImages returns a copy with
 * both image fields replaced and leaves the original unchanged.
 */
package ralmevex

import com.melvovan.reccloud.http.data.aivideo.AIVideoUploadedReference

data class PromptRef(
    val model: String,
    val prompt: String?,
    val resolution: Int,
    val aspectRatio: Int,
    val durationSeconds: Int,
    val soundEnabled: Boolean,
    val watermarkEnabled: Boolean,
    val imageFiles: List<String>?,
    val uploadedImages: List<AIVideoUploadedReference>?,
    val requiresPromptSafetyReview: Boolean
) {

    /**
     * Here uploadedImages must be non-null, though the field itself allows null.
     */
    fun withUploadedImages(imageFiles: List<String>?, uploadedImages: List<AIVideoUploadedReference>): PromptRef {
        return this.copy(imageFiles = imageFiles, uploadedImages = uploadedImages)
    }

    override fun toString(): String {
        // The text is labelled AIVideoSubmitCommand, so logs show that name for this type.
        return "AIVideoSubmitCommand(model=$model, prompt=$prompt, resolution=$resolution, " +
            "aspectRatio=$aspectRatio, durationSeconds=$durationSeconds, soundEnabled=$soundEnabled, " +
            "watermarkEnabled=$watermarkEnabled, imageFiles=$imageFiles, uploadedImages=$uploadedImages, " +
            "requiresPromptSafetyReview=$requiresPromptSafetyReview)"
    }
}
