package agent

/**
 * Outcome of one streamed chat call. [body] is the raw response text, [content] the stream's
 * "data:" payload lines (null when there were none), [error] the transport failure if the call
 * never completed.
 */
data class StreamResponse(
    val success: Boolean,
    val code: Int,
    val body: String,
    val content: String?,
    val error: Throwable?,
)
