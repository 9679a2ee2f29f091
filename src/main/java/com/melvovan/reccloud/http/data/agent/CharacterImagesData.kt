package com.melvovan.reccloud.http.data.agent

/**
 * Complete Character Images Data Set
 */
data class CharacterImagesData(
    var characters: List<CharacterImageResult>,
    var isGenerating: Boolean,
    var isConfirmed: Boolean = false,
    var isEditable: Boolean = true,
) {
    /**
     * Check if all character images have completed generation (success or failure)
     */
    val isAllCompleted: Boolean
        get() {
            // True only after generation stops and no character is still loading. An empty
            // character list counts as completed once generation stops.
            return !isGenerating && characters.all { !it.isLoading }
        }

    /**
     * Get the count of successfully generated character images
     */
    val successCount: Int
        get() {
            // A character counts only with an image URL and no error, so a stale URL beside an
            // error is excluded.
            return characters.count { result ->
                result.imageURL != null && result.error == null
            }
        }

    /**
     * Whether the confirm button should be displayed
     */
    val shouldShowConfirmButton: Boolean
        get() {
            // Hidden when every character failed or after confirmation.
            return isAllCompleted && successCount > 0 && !isConfirmed
        }
}
