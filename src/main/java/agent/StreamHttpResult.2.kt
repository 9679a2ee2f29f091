package agent

/**
 * assembledBody holds text rebuilt from stream events and stays null when nothing was assembled.
 */
data class StreamHttpResult(
    val isSuccessful: Boolean,
    val code: Int, val rawBody: String, val assembledBody: String?, val throwable: Throwable?
)
