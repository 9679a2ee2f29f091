package app.brararel

/**
 * Outcome of an image-to-video request: SUCCESS once the task is created, CHECK when the image
 * is rejected (format or size), GENERATING while it runs, FAILED for a server refusal and
 * NETWORK_ERROR when the upload or request could not complete.
 */
enum class GenerationStatus {
    SUCCESS,
    /**
     * Set when the server returns prohibited words and no task id.
     */
    CHECK,
    GENERATING,
    FAILED,
    /**
     * Set for any exception other than ApiException during the request.
     */
    NETWORK_ERROR,
}
