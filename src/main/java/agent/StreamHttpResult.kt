package agent

/**
 * Outcome of a streamed HTTP call, including raw and assembled content. assembledContent holds
 * text rebuilt from stream events and stays null when nothing was assembled.
 */
data class StreamHttpResult(
    val isSuccessful: Boolean,
    val code: Int,
    val rawBody: String,
    val assembledContent: String?,
    val throwable: Throwable?,
)
