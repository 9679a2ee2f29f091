package agent

/**
 * Outcome of a streamed HTTP call, including raw and assembled content.
 */
data class StreamHttpResult(
    val isSuccessful: Boolean,
    val code: Int,
    val rawBody: String,
    val assembledContent: String?,
    val throwable: Throwable?,
)
